// Stand-in for play-services-cast-framework (not served): the cast sessions; there never is one.
package com.google.android.gms.cast.framework;

public class SessionManager {
  public CastSession getCurrentCastSession() {
    return null;
  }

  public <T> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {}
}
