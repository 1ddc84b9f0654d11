// Stand-in for ExoPlayer's HLS module (not served): an HLS source, made by its Factory.
package com.google.android.exoplayer2.source.hls;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public final class HlsMediaSource implements MediaSource {
  private final MediaItem item;

  private HlsMediaSource(MediaItem item) {
    this.item = item;
  }

  @Override
  public MediaItem getMediaItem() {
    return item;
  }

  public static final class Factory {
    public Factory(DefaultDataSourceFactory dataSourceFactory) {}

    public HlsMediaSource createMediaSource(MediaItem item) {
      return new HlsMediaSource(item);
    }
  }
}
