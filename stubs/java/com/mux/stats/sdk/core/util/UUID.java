// Stand-in for Mux core (not served): a() is the shrunk name of generateUUID().
package com.mux.stats.sdk.core.util;

public final class UUID {
  private UUID() {}

  public static String a() {
    return java.util.UUID.randomUUID().toString();
  }
}
