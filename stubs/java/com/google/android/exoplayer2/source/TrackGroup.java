// Stand-in for ExoPlayer 2.x (not served): a TrackGroup, the formats of one track group.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

public final class TrackGroup {
  public final int length;
  private final Format[] formats;

  public TrackGroup(Format... formats) {
    this.formats = formats;
    length = formats.length;
  }

  public Format getFormat(int index) {
    return formats[index];
  }
}
