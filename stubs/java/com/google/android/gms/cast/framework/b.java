// Stand-in for play-services-cast-framework (not served): `b` is the shrunk name of CastContext.
// No cast device is ever found: the cast state stays NO_DEVICES_AVAILABLE and there is no
// session. f() = getSharedInstance() (null until made), under its shrunk
// name as the tree calls it.
package com.google.android.gms.cast.framework;

import android.content.Context;

public class b {
  public static final int NO_DEVICES_AVAILABLE = 1;

  static b shared;

  private final SessionManager sessionManager = new SessionManager();

  b(Context context) {}

  public static b f() {
    return shared;
  }

  public void addCastStateListener(CastStateListener listener) {
    listener.onCastStateChanged(getCastState());
  }

  public int getCastState() {
    return NO_DEVICES_AVAILABLE;
  }

  public SessionManager getSessionManager() {
    return sessionManager;
  }

  public void removeCastStateListener(CastStateListener listener) {}
}
