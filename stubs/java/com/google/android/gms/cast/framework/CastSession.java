// Stand-in for play-services-cast-framework (not served): a cast session; p() = getRemoteMediaClient(),
// o() = getCastDevice().
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession {
  public RemoteMediaClient p() {
    return null;
  }

  public com.google.android.gms.cast.CastDevice o() {
    return null;
  }
}
