// Stand-in for SnappyDB's SnappydbException (snappydb-lib 0.5.2, whose store is a native library
// that a host JVM cannot load): the error a store call reports.
package com.snappydb;

public class SnappydbException extends Exception {
  public SnappydbException(String message) {
    super(message);
  }
}
