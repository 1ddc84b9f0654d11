// Stand-in for play-services-cast (not served): MediaLoadRequestData, a load request
// for RemoteMediaClient. Its builder `MediaLoadRequestData.a`: j(mediaInfo) = setMediaInfo,
// e(autoplay) = setAutoplay, h(position) = setCurrentTime, a() = build.
package com.google.android.gms.cast;

public class MediaLoadRequestData {
  private final MediaInfo mediaInfo;
  private final boolean autoplay;
  private final long currentTime;

  private MediaLoadRequestData(MediaInfo mediaInfo, boolean autoplay, long currentTime) {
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

    public MediaLoadRequestData a() {
      return new MediaLoadRequestData(mediaInfo, autoplay, currentTime);
    }
  }
}
