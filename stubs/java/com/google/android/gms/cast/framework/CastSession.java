// Stand-in for play-services-cast-framework (not served): a cast session.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession {
  public RemoteMediaClient getRemoteMediaClient() {
    return null;
  }

  public com.google.android.gms.cast.CastDevice getCastDevice() {
    return null;
  }
}
