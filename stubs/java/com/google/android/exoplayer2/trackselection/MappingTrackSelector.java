// Stand-in for ExoPlayer 2.x (not served): the MappingTrackSelector; j()
// = getCurrentMappedTrackInfo(), null until tracks are known (the stand-in player never has any).
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

public abstract class MappingTrackSelector {
  private MappedTrackInfo mappedTrackInfo;

  public final MappedTrackInfo j() {
    return mappedTrackInfo;
  }

  protected final void setMappedTrackInfo(MappedTrackInfo info) {
    mappedTrackInfo = info;
  }

  /** d() = getRendererCount(), e(i) = getRendererType(i), f(i) = getTrackGroups(i). */
  public static final class MappedTrackInfo {
    private final int[] rendererTypes;
    private final TrackGroupArray[] trackGroups;

    public MappedTrackInfo(int[] rendererTypes, TrackGroupArray[] trackGroups) {
      this.rendererTypes = rendererTypes;
      this.trackGroups = trackGroups;
    }

    public int d() {
      return rendererTypes.length;
    }

    public int e(int rendererIndex) {
      return rendererTypes[rendererIndex];
    }

    public TrackGroupArray f(int rendererIndex) {
      return trackGroups[rendererIndex];
    }
  }
}
