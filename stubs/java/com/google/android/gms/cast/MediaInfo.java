// Stand-in for play-services-cast (not served): the media sent to a cast device, made by its
// Builder.
package com.google.android.gms.cast;

/**
 * Only the content id can be read back here; the library's MediaInfo also exposes stream type and
 * metadata.
 */
public class MediaInfo {
  private final String contentId;
  private final int streamType;
  private final MediaMetadata metadata;

  private MediaInfo(String contentId, int streamType, MediaMetadata metadata) {
    this.contentId = contentId;
    this.streamType = streamType;
    this.metadata = metadata;
  }

  public String getContentId() {
    return contentId;
  }

  public static class Builder {
    private final String contentId;
    private int streamType;
    private MediaMetadata metadata;

    public Builder(String contentId) {
      this.contentId = contentId;
    }

    public Builder setStreamType(int streamType) {
      this.streamType = streamType;
      return this;
    }

    public Builder setMetadata(MediaMetadata metadata) {
      this.metadata = metadata;
      return this;
    }

    public MediaInfo build() {
      return new MediaInfo(contentId, streamType, metadata);
    }
  }
}
