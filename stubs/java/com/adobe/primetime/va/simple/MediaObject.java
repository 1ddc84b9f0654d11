// Stand-in for Adobe's Media SDK (MediaHeartbeat 2.x, vendor-distributed, not served): the
// description of a media item, ad, chapter or QoS sample.
package com.adobe.primetime.va.simple;

import java.util.HashMap;
import java.util.Map;

public class MediaObject {
  private final Map<String, Object> values = new HashMap<>();

  MediaObject put(String key, Object value) {
    values.put(key, value);
    return this;
  }

  public void setValue(String key, Object value) {
    values.put(key, value);
  }

  @Override
  public String toString() {
    return "MediaObject" + values;
  }
}
