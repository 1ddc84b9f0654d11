// Stand-in for play-services-cast-framework (not served): controls media on a cast device;
// f() = getPlayerState().
package com.google.android.gms.cast.framework.media;

public class RemoteMediaClient {
  public static final int PLAYER_STATE_IDLE = 1;

  public int f() {
    return PLAYER_STATE_IDLE;
  }
}
