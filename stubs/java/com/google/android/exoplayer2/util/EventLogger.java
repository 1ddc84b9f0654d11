// Stand-in for ExoPlayer 2.x (not served): the EventLogger, an AnalyticsListener
// that logs; w() and t() are its log-debug and log-verbose hooks.
package com.google.android.exoplayer2.util;

import android.util.Log;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

public class EventLogger implements AnalyticsListener {
  private static final String TAG = "EventLogger";

  public EventLogger(MappingTrackSelector trackSelector) {}

  protected void w(String msg) {
    Log.d(TAG, msg);
  }

  protected void t(String msg) {
    Log.v(TAG, msg);
  }
}
