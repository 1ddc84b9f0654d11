// Stand-in for play-services-cast-framework (not served): `b` is the shrunk name of CastContext.
// No cast device is ever found: the cast state stays NO_DEVICES_AVAILABLE and there is no
// session. Shrunk members the tree calls: f() = getSharedInstance() (null until made),
// a(listener) = addCastStateListener, h(listener) = removeCastStateListener, c() = getCastState(), e() = getSessionManager().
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

  public void a(CastStateListener listener) {
    listener.onCastStateChanged(c());
  }

  public int c() {
    return NO_DEVICES_AVAILABLE;
  }

  public SessionManager e() {
    return sessionManager;
  }

  public void h(CastStateListener listener) {}
}
