// Stand-in for Mux core (not served): the customer's video fields.
package com.mux.stats.sdk.core.model;

import java.util.HashMap;
import java.util.Map;

public class CustomerVideoData {
  /**
   * The setters only fill this map and no method here reads it, whereas Mux's class also has a
   * getter for each field.
   */
  private final Map<String, String> fields = new HashMap<>();

  public void setVideoTitle(String value) {
    fields.put("video_title", value);
  }

  public void setVideoId(String value) {
    fields.put("video_id", value);
  }

  public void setVideoVariantName(String value) {
    fields.put("video_variant_name", value);
  }

  public void setVideoStreamType(String value) {
    fields.put("video_stream_type", value);
  }

  public void setVideoSeries(String value) {
    fields.put("video_series", value);
  }

  public void setVideoSourceUrl(String value) {
    fields.put("video_source_url", value);
  }
}
