// Stand-in for SnappyDB's DB (snappydb-lib 0.5.2, whose store is a native library that a host JVM
// cannot load): the store calls the cache of the older screens makes (put, get by type, close,
// destroy). DBFactory opens one kept in memory.
package com.snappydb;

public interface DB {
  void put(String key, Object value) throws SnappydbException;

  /** A missing key, or a value of another type, is an error, as in SnappyDB. */
  <T> T get(String key, Class<T> className) throws SnappydbException;

  boolean isOpen() throws SnappydbException;

  void close() throws SnappydbException;

  /** Removes the store and all it holds. */
  void destroy() throws SnappydbException;
}
