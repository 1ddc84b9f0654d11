// Stand-in for Adobe's Media SDK (not served): heartbeat settings. The tree sets them under the
// shrunk field names a (tracking server), b (channel), c (ovp), d (sdk version), e (player name),
// f (ssl) and g (debug logging); ssl and debugLogging are also set by name.
package com.adobe.primetime.va.simple;

public class MediaHeartbeatConfig {
  public String a;
  public String b;
  public String c;
  public String d;
  public String e;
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
