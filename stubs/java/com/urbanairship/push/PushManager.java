// Stand-in for Urban Airship's PushManager (not served): no push channel is ever registered.
// w() is the shrunk name of getChannelId().
package com.urbanairship.push;

public class PushManager {
  public String w() {
    return null;
  }
}
