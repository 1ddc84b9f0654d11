// Stand-in for ExoPlayer 2.x (not served): the buffering policy; it only keeps the durations set.
package com.google.android.exoplayer2;

public class DefaultLoadControl {
  public static final int DEFAULT_MIN_BUFFER_MS = 50_000;
  public static final int DEFAULT_MAX_BUFFER_MS = 50_000;
  public static final int DEFAULT_BUFFER_FOR_PLAYBACK_MS = 2500;
  public static final int DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 5000;

  public final int minBufferMs;
  public final int maxBufferMs;
  public final int bufferForPlaybackMs;
  public final int bufferForPlaybackAfterRebufferMs;

  DefaultLoadControl(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
      int bufferForPlaybackAfterRebufferMs) {
    this.minBufferMs = minBufferMs;
    this.maxBufferMs = maxBufferMs;
    this.bufferForPlaybackMs = bufferForPlaybackMs;
    this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
  }

  public static final class Builder {
    private int minBufferMs = DEFAULT_MIN_BUFFER_MS;
    private int maxBufferMs = DEFAULT_MAX_BUFFER_MS;
    private int bufferForPlaybackMs = DEFAULT_BUFFER_FOR_PLAYBACK_MS;
    private int bufferForPlaybackAfterRebufferMs = DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS;

    public Builder setBufferDurationsMs(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
        int bufferForPlaybackAfterRebufferMs) {
      // Only two orders are checked here: min not above max, and playback not above min.
      // ExoPlayer's builder also rejects negative playback buffers and a min buffer below the
      // after-rebuffer buffer.
      if (minBufferMs > maxBufferMs || bufferForPlaybackMs > minBufferMs) {
        throw new IllegalArgumentException("buffer durations out of order");
      }
      this.minBufferMs = minBufferMs;
      this.maxBufferMs = maxBufferMs;
      this.bufferForPlaybackMs = bufferForPlaybackMs;
      this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
      return this;
    }

    public DefaultLoadControl createDefaultLoadControl() {
      return new DefaultLoadControl(minBufferMs, maxBufferMs, bufferForPlaybackMs,
          bufferForPlaybackAfterRebufferMs);
    }

    public DefaultLoadControl build() {
      return createDefaultLoadControl();
    }
  }
}
