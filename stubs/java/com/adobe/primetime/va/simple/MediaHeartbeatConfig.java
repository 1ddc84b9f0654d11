// Stand-in for Adobe's Media SDK (not served): heartbeat settings. The tree sets ssl and debug
// logging under the shrunk field names f and g, and also by name through the accessors.
package com.adobe.primetime.va.simple;

public class MediaHeartbeatConfig {
  public String trackingServer;
  public String channel;
  public String ovp;
  public String appVersion;
  public String playerName;
  public boolean f;
  public boolean g;

  public boolean getSsl() {
    return f;
  }

  public void setSsl(boolean ssl) {
    f = ssl;
  }

  public boolean getDebugLogging() {
    return g;
  }

  public void setDebugLogging(boolean debugLogging) {
    g = debugLogging;
  }
}
