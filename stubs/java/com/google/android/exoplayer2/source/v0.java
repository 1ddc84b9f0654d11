// Stand-in for ExoPlayer 2.x (not served): `v0` is the shrunk name of TrackGroupArray; `a` is
// its length, a(i) its i-th group (`TrackGroup`, TrackGroup) and c() isEmpty().
package com.google.android.exoplayer2.source;

public final class v0 {
  public static final v0 EMPTY = new v0();

  public final int a;
  private final TrackGroup[] groups;

  public v0(TrackGroup... groups) {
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
