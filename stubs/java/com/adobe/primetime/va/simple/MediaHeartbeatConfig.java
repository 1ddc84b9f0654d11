// Stand-in for Adobe's Media SDK (not served): heartbeat settings, as public fields.
package com.adobe.primetime.va.simple;

public class MediaHeartbeatConfig {
  public String trackingServer;
  public String channel;
  public String ovp;
  public String appVersion;
  public String playerName;
  public boolean ssl;
  public boolean debugLogging;
}
