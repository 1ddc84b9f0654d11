// Stand-in for ExoPlayer's HLS module (not served): an HLS source; Factory.a(item) makes one.
package com.google.android.exoplayer2.source.hls;

import com.google.android.exoplayer2.o2;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.w;

public final class HlsMediaSource implements MediaSource {
  private final o2 item;

  private HlsMediaSource(o2 item) {
    this.item = item;
  }

  @Override
  public o2 getMediaItem() {
    return item;
  }

  public static final class Factory {
    public Factory(w dataSourceFactory) {}

    public HlsMediaSource a(o2 item) {
      return new HlsMediaSource(item);
    }
  }
}
