// Stand-in for Urban Airship's PushManager (not served): no push channel is ever registered.
package com.urbanairship.push;

public class PushManager {
  public String getChannelId() {
    return null;
  }
}
