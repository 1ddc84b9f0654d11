// Stand-in for play-services-cast (not served): MediaLoadRequestData, a load request
// for RemoteMediaClient. It is made by its Builder.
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

  public static class Builder {
    private MediaInfo mediaInfo;
    /**
     * Starts as false here; the library's builder starts with autoplay on.
     */
    private boolean autoplay;
    private long currentTime;

    public Builder setMediaInfo(MediaInfo mediaInfo) {
      this.mediaInfo = mediaInfo;
      return this;
    }

    public Builder setAutoplay(boolean autoplay) {
      this.autoplay = autoplay;
      return this;
    }

    public Builder setCurrentTime(long currentTime) {
      this.currentTime = currentTime;
      return this;
    }

    public MediaLoadRequestData build() {
      return new MediaLoadRequestData(mediaInfo, autoplay, currentTime);
    }
  }
}
