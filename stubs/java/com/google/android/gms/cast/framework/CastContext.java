// Stand-in for play-services-cast-framework (not served): the cast context. No cast device is
// ever found: the cast state stays NO_DEVICES_AVAILABLE and there is no session.
// getSharedInstance() is null until getSharedInstance(context) makes it.
package com.google.android.gms.cast.framework;

import android.content.Context;

public class CastContext {
  public static final int NO_DEVICES_AVAILABLE = 1;

  private static CastContext shared;

  private final SessionManager sessionManager = new SessionManager();

  private CastContext(Context context) {}

  public static synchronized CastContext getSharedInstance(Context context) {
    if (shared == null) {
      shared = new CastContext(context.getApplicationContext());
    }
    return shared;
  }

  public static CastContext getSharedInstance() {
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
