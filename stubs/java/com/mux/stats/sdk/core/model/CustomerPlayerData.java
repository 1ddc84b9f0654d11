// Stand-in for Mux core (not served): the customer's player fields.
package com.mux.stats.sdk.core.model;

import java.util.HashMap;
import java.util.Map;

public class CustomerPlayerData {
  /**
   * The setters only fill this map and no method here reads it, whereas Mux's class also has a
   * getter for each field.
   */
  private final Map<String, String> fields = new HashMap<>();

  public void setEnvironmentKey(String value) {
    fields.put("env_key", value);
  }

  public void setPlayerName(String value) {
    fields.put("player_name", value);
  }

  public void setPlayerVersion(String value) {
    fields.put("player_version", value);
  }

  public void setExperimentName(String value) {
    fields.put("experiment_name", value);
  }

  public void setSubPropertyId(String value) {
    fields.put("sub_property_id", value);
  }

  public void setViewerUserId(String value) {
    fields.put("viewer_user_id", value);
  }
}
