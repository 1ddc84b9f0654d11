// Stand-in for ExoPlayer 2.x (not served): a TrackGroup, the formats of one track group;
// `a` is its length and a(i) its i-th format (`Format`).
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

public final class TrackGroup {
  public final int a;
  private final Format[] formats;

  public TrackGroup(Format... formats) {
    this.formats = formats;
    a = formats.length;
  }

  public Format a(int index) {
    return formats[index];
  }
}
