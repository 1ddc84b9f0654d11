// Stand-in for ExoPlayer 2.x (not served): a TrackGroupArray; `a` is its length,
// a(i) its i-th TrackGroup and c() isEmpty().
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
  public static final TrackGroupArray EMPTY = new TrackGroupArray();

  public final int a;
  private final TrackGroup[] groups;

  public TrackGroupArray(TrackGroup... groups) {
    this.groups = groups;
    a = groups.length;
  }

  public TrackGroup a(int index) {
    return groups[index];
  }

  public boolean c() {
    return a == 0;
  }
}
