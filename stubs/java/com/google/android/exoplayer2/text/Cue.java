// Stand-in for ExoPlayer 2.x (not served): one caption cue; only its text is kept.
package com.google.android.exoplayer2.text;

public class Cue {
  public final CharSequence text;

  public Cue(CharSequence text) {
    this.text = text;
  }
}
