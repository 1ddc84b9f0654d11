// Stand-in for ExoPlayer's cast extension (not served): the SessionAvailabilityListener.
package com.google.android.exoplayer2.ext.cast;

public interface SessionAvailabilityListener {
  void onCastSessionAvailable();

  void onCastSessionUnavailable();
}
