// Stand-in for ExoPlayer's cast extension (not served): the SessionAvailabilityListener;
// a() = onCastSessionAvailable, b() = onCastSessionUnavailable.
package com.google.android.exoplayer2.ext.cast;

public interface SessionAvailabilityListener {
  void a();

  void b();
}
