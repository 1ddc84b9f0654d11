// Stand-in for play-services-cast (not served): `k` is the shrunk name of MediaLoadRequestData, a
// load request for RemoteMediaClient. Its builder `k.a`: j(mediaInfo) = setMediaInfo,
// e(autoplay) = setAutoplay, h(position) = setCurrentTime, a() = build.
package com.google.android.gms.cast;

public class k {
  private final MediaInfo mediaInfo;
  private final boolean autoplay;
  private final long currentTime;

  private k(MediaInfo mediaInfo, boolean autoplay, long currentTime) {
    this.mediaInfo = mediaInfo;
    this.autoplay = autoplay;
    this.currentTime = currentTime;
  }

  public MediaInfo getMediaInfo() {
    return mediaInfo;
  }

  public static class a {
    private MediaInfo mediaInfo;
    private boolean autoplay;
    private long currentTime;

    public a j(MediaInfo mediaInfo) {
      this.mediaInfo = mediaInfo;
      return this;
    }

    public a e(boolean autoplay) {
      this.autoplay = autoplay;
      return this;
    }

    public a h(long currentTime) {
      this.currentTime = currentTime;
      return this;
    }

    public k a() {
      return new k(mediaInfo, autoplay, currentTime);
    }
  }
}
