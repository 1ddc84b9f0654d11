// Stand-in for Mux core (not served): facts about the device, under the shrunk names the tree
// calls: a = OS architecture, b = OS family, c = OS version, d = manufacturer, e = device name,
// f = player version, j = plugin name, k = plugin version.
package com.mux.stats.sdk.muxstats;

public interface IDevice {
  String a();

  String b();

  String c();

  String d();

  String e();

  String f();

  String j();

  String k();
}
