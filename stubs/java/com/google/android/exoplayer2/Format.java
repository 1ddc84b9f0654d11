// Stand-in for ExoPlayer 2.x (not served): a track's Format; `s` is its frame
// rate and `b` its label (the track's language name, when it has one).
package com.google.android.exoplayer2;

public final class Format {
  public final float s;
  public final String b;

  public Format(float frameRate) {
    this(frameRate, null);
  }

  public Format(float frameRate, String label) {
    s = frameRate;
    b = label;
  }
}
