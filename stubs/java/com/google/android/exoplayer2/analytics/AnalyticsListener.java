// Stand-in for ExoPlayer 2.x (not served): AnalyticsListener, the player's analytics events.
// EventTime is the time of an event.
// The stand-in player sends none of the events the tree overrides (it renders nothing).
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.Format;

public interface AnalyticsListener {
  final class EventTime {
    public final long realtimeMs;

    public EventTime(long realtimeMs) {
      this.realtimeMs = realtimeMs;
    }
  }

  default void onBandwidthEstimate(EventTime eventTime, int loadTime, long bytes, long bitrate) {}

  default void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {}

  default void onDecoderInputFormatChanged(EventTime eventTime, int trackType, Format format) {}

  default void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {}
}
