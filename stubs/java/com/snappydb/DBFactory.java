// Stand-in for SnappyDB's DBFactory (snappydb-lib 0.5.2, whose store is a native library that a
// host JVM cannot load): opens a named store; the stores live in memory, one per app files dir and
// name (on a device a store lives in the app's files), so a store opened again by name in the same
// app holds what was put in it before, and a fresh install starts empty.
package com.snappydb;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class DBFactory {
  private static final Map<String, Map<String, Object>> STORES = new HashMap<>();

  public static DB open(Context context, String dbName) throws SnappydbException {
    synchronized (STORES) {
      String key = context.getFilesDir() + "/" + dbName;
      Map<String, Object> values = STORES.get(key);
      if (values == null) {
        values = new HashMap<>();
        STORES.put(key, values);
      }
      return new MemoryDB(values);
    }
  }

  private static final class MemoryDB implements DB {
    private final Map<String, Object> values;
    private boolean open = true;

    MemoryDB(Map<String, Object> values) {
      this.values = values;
    }

    @Override
    public void put(String key, Object value) throws SnappydbException {
      checkOpen();
      synchronized (values) {
        values.put(key, value);
      }
    }

    @Override
    public <T> T get(String key, Class<T> className) throws SnappydbException {
      checkOpen();
      Object value;
      synchronized (values) {
        value = values.get(key);
      }
      if (!className.isInstance(value)) {
        throw new SnappydbException("Failed to get a " + className.getName() + " for the key " + key + ": NotFound");
      }
      return className.cast(value);
    }

    @Override
    public boolean isOpen() {
      return open;
    }

    @Override
    public void close() {
      open = false;
    }

    @Override
    public void destroy() {
      synchronized (values) {
        values.clear();
      }
      open = false;
    }

    private void checkOpen() throws SnappydbException {
      if (!open) {
        throw new SnappydbException("Database is not open");
      }
    }
  }
}
