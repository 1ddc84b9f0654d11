// Stand-in for ExoPlayer 2.x (not served): AnalyticsListener, the player's analytics events.
// EventTime is the time of an event.
// Events the tree overrides: B0 = onLoadCompleted-style bandwidth sample, E0 = video size
// changed, F0 = decoder input format changed, h0 = dropped frames. The stand-in player sends
// none of them (it renders nothing).
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.Format;

public interface AnalyticsListener {
  final class EventTime {
    public final long realtimeMs;

    public EventTime(long realtimeMs) {
      this.realtimeMs = realtimeMs;
    }
  }

  default void B0(EventTime eventTime, int loadTime, long bytes, long bitrate) {}

  default void E0(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {}

  default void F0(EventTime eventTime, int trackType, Format format) {}

  default void h0(EventTime eventTime, int droppedFrames, long elapsedMs) {}
}
