// Stand-in for ExoPlayer 2.x (not served): `m0` is the shrunk name of ProgressiveMediaSource,
// `m0.b` of its Factory, whose a(item) makes the source.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.o2;
import com.google.android.exoplayer2.upstream.w;

public final class m0 implements MediaSource {
  private final o2 item;

  private m0(o2 item) {
    this.item = item;
  }

  @Override
  public o2 getMediaItem() {
    return item;
  }

  public static final class b {
    public b(w dataSourceFactory) {}

    public m0 a(o2 item) {
      return new m0(item);
    }
  }
}
