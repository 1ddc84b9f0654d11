// Stand-in for ExoPlayer 2.x (not served): `t0` stands for TrackGroup, the formats of one track
// group; `a` is its length and a(i) its i-th format (`j2`).
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.j2;

public final class t0 {
  public final int a;
  private final j2[] formats;

  public t0(j2... formats) {
    this.formats = formats;
    a = formats.length;
  }

  public j2 a(int index) {
    return formats[index];
  }
}
