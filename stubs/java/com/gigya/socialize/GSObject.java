// Stand-in for the legacy Gigya socialize SDK (not served): request parameters.
package com.gigya.socialize;

import java.util.LinkedHashMap;
import java.util.Map;

public class GSObject {
  private final Map<String, Object> values = new LinkedHashMap<>();

  public void put(String key, String value) {
    values.put(key, value);
  }
}
