// Stand-in for the Kochava tracker SDK (not served): configuration and events are accepted and
// dropped; nothing is sent.
package com.kochava.base;

import android.content.Context;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Tracker {
  private Tracker() {}

  public static void configure(Configuration configuration) {}

  public static void sendEvent(Event event) {}

  public static class Configuration {
    public Configuration(Context context) {}

    public Configuration setIdentityLink(IdentityLink identityLink) {
      return this;
    }

    public Configuration setAppGuid(String appGuid) {
      return this;
    }

    public Configuration setLogLevel(int logLevel) {
      return this;
    }
  }

  public static class IdentityLink {
    private final Map<String, String> links = new LinkedHashMap<>();

    public IdentityLink add(String key, String value) {
      links.put(key, value);
      return this;
    }
  }

  public static class Event {
    private final Map<String, String> data = new LinkedHashMap<>();

    /**
     * The event name or type is not kept, unlike Kochava's Event, so an event here holds only its
     * custom data and uri.
     */
    public Event(String eventName) {}

    public Event(int standardEventType) {}

    public Event addCustom(String key, String value) {
      data.put(key, value);
      return this;
    }

    public Event setUri(String uri) {
      data.put("uri", uri);
      return this;
    }
  }
}
