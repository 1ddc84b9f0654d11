// Stand-in for play-services-cast (not served): a cast receiver device. The stand-in never finds
// one (CastSession.o() gives null).
package com.google.android.gms.cast;

public class CastDevice {
  private final String friendlyName;

  public CastDevice(String friendlyName) {
    this.friendlyName = friendlyName;
  }

  public String getFriendlyName() {
    return friendlyName;
  }
}
