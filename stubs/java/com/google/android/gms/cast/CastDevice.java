// Stand-in for play-services-cast (not served): a cast receiver device. The stand-in never finds
// one (CastSession.o() gives null); G() = getFriendlyName().
package com.google.android.gms.cast;

public class CastDevice {
  private final String friendlyName;

  public CastDevice(String friendlyName) {
    this.friendlyName = friendlyName;
  }

  public String G() {
    return friendlyName;
  }
}
