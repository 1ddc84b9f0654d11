// Stand-in for Mux core (not served): facts about the device.
package com.mux.stats.sdk.muxstats;

public interface IDevice {
  String getHardwareArchitecture();

  String getOSFamily();

  String getOSVersion();

  String getManufacturer();

  String getModelName();

  String getPlayerVersion();

  String getPluginName();

  String getPluginVersion();
}
