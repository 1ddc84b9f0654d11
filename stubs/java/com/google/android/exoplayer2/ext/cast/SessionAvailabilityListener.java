// Stand-in for ExoPlayer's cast extension (not served): `z` is the shrunk name of
// SessionAvailabilityListener; a() = onCastSessionAvailable, b() = onCastSessionUnavailable.
package com.google.android.exoplayer2.ext.cast;

public interface SessionAvailabilityListener {
  void a();

  void b();
}
