// Stand-in for ExoPlayer 2.x (not served): a TrackGroupArray, the track groups of one
// renderer.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
  public static final TrackGroupArray EMPTY = new TrackGroupArray();

  public final int length;
  private final TrackGroup[] groups;

  public TrackGroupArray(TrackGroup... groups) {
    this.groups = groups;
    length = groups.length;
  }

  public TrackGroup get(int index) {
    return groups[index];
  }

  public boolean isEmpty() {
    return length == 0;
  }
}
