// Stand-in for play-services-cast-framework (not served): hears the cast state.
package com.google.android.gms.cast.framework;

public interface CastStateListener {
  void onCastStateChanged(int newState);
}
