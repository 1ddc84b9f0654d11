// Stand-in for Mux core (not served): a random id.
package com.mux.stats.sdk.core.util;

public final class UUID {
  private UUID() {}

  public static String generateUUID() {
    return java.util.UUID.randomUUID().toString();
  }
}
