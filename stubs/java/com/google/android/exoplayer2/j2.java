// Stand-in for ExoPlayer 2.x (not served): `j2` is the shrunk name of Format; `s` is its frame rate.
package com.google.android.exoplayer2;

public final class j2 {
  public final float s;

  public j2(float frameRate) {
    s = frameRate;
  }
}
