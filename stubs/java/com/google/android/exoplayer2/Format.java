// Stand-in for ExoPlayer 2.x (not served): a track's Format, with its frame rate
// and label (the track's language name, when it has one).
package com.google.android.exoplayer2;

public final class Format {
  public final float frameRate;
  public final String label;

  public Format(float frameRate) {
    this(frameRate, null);
  }

  public Format(float frameRate, String label) {
    this.frameRate = frameRate;
    this.label = label;
  }
}
