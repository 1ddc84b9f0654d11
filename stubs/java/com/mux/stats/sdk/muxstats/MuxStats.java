// Stand-in for Mux core (not served): the host device and network hooks. No host is set, so
// both answer null and no report is ever sent.
package com.mux.stats.sdk.muxstats;

public final class MuxStats {
  private MuxStats() {}

  public static IDevice getHostDevice() {
    return null;
  }

  public static INetworkRequest getHostNetworkApi() {
    return null;
  }
}
