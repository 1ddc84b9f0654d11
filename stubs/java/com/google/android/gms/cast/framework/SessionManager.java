// Stand-in for play-services-cast-framework (not served): the cast sessions; there never is one.
// c() = getCurrentCastSession(), e(listener, type) = removeSessionManagerListener.
package com.google.android.gms.cast.framework;

public class SessionManager {
  public CastSession c() {
    return null;
  }

  public <T> void e(SessionManagerListener<T> listener, Class<T> sessionClass) {}
}
