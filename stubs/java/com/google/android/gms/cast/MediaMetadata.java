// Stand-in for play-services-cast (not served): MediaMetadata (a media type and string
// fields with images).
package com.google.android.gms.cast;

import com.google.android.gms.common.images.WebImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaMetadata {
  private final int mediaType;
  private final Map<String, String> strings = new HashMap<>();
  private final List<WebImage> images = new ArrayList<>();

  public MediaMetadata(int mediaType) {
    this.mediaType = mediaType;
  }

  public void putString(String key, String value) {
    strings.put(key, value);
  }

  public List<WebImage> getImages() {
    return images;
  }
}
