// Stand-in for ExoPlayer 2.x (not served): the MappingTrackSelector; its current
// MappedTrackInfo is null until tracks are known (the stand-in player never has any).
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

public abstract class MappingTrackSelector {
  private MappedTrackInfo mappedTrackInfo;

  public final MappedTrackInfo getCurrentMappedTrackInfo() {
    return mappedTrackInfo;
  }

  protected final void setMappedTrackInfo(MappedTrackInfo info) {
    mappedTrackInfo = info;
  }

  public static final class MappedTrackInfo {
    private final int[] rendererTypes;
    private final TrackGroupArray[] trackGroups;

    public MappedTrackInfo(int[] rendererTypes, TrackGroupArray[] trackGroups) {
      this.rendererTypes = rendererTypes;
      this.trackGroups = trackGroups;
    }

    public int getRendererCount() {
      return rendererTypes.length;
    }

    public int getRendererType(int rendererIndex) {
      return rendererTypes[rendererIndex];
    }

    public TrackGroupArray getTrackGroups(int rendererIndex) {
      return trackGroups[rendererIndex];
    }
  }
}
