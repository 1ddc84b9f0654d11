// Stand-in for the New Relic Android agent (not served): accepts custom events and attributes
// and drops them; nothing is sent anywhere.
package com.newrelic.agent.android;

import java.util.Map;

public final class NewRelic {
  private NewRelic() {}

  public static boolean recordCustomEvent(String eventType, String eventName, Map<String, Object> attributes) {
    return true;
  }

  public static boolean setAttribute(String name, String value) {
    return true;
  }

  public static boolean removeAttribute(String name) {
    return true;
  }
}
