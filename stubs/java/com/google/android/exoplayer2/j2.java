// Stand-in for ExoPlayer 2.x (not served): `j2` is the shrunk name of Format; `s` is its frame
// rate and `b` its label (the track's language name, when it has one).
package com.google.android.exoplayer2;

public final class j2 {
  public final float s;
  public final String b;

  public j2(float frameRate) {
    this(frameRate, null);
  }

  public j2(float frameRate, String label) {
    s = frameRate;
    b = label;
  }
}
