// Stand-in for ExoPlayer 2.x (not served): a ProgressiveMediaSource, made by its
// Factory.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public final class ProgressiveMediaSource implements MediaSource {
  private final MediaItem item;

  private ProgressiveMediaSource(MediaItem item) {
    this.item = item;
  }

  @Override
  public MediaItem getMediaItem() {
    return item;
  }

  public static final class Factory {
    /**
     * The data source factory is ignored here; ExoPlayer's factory loads the media through it.
     */
    public Factory(DefaultDataSourceFactory dataSourceFactory) {}

    public ProgressiveMediaSource createMediaSource(MediaItem item) {
      return new ProgressiveMediaSource(item);
    }
  }
}
