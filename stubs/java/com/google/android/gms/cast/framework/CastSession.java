// Stand-in for play-services-cast-framework (not served): a cast session; p() = getRemoteMediaClient().
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession {
  public RemoteMediaClient p() {
    return null;
  }
}
