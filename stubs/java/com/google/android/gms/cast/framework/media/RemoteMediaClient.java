// Stand-in for play-services-cast-framework (not served): controls media on a cast device, under
// the shrunk names the tree calls: f() = getPlayerState(), h() = getMediaInfo(), s() = isPlaying(),
// u(request) = load, E(listener) = removeListener, F(listener) = removeProgressListener; nested
// b = Listener, e = ProgressListener. It keeps the media last loaded; nothing plays remotely.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {
  public static final int PLAYER_STATE_IDLE = 1;

  /** Listener: hears status and metadata changes. */
  public interface b {}

  /** ProgressListener: hears the playback position. */
  public interface e {}

  private MediaInfo mediaInfo;
  private final List<b> listeners = new ArrayList<>();
  private final List<e> progressListeners = new ArrayList<>();

  public int f() {
    return PLAYER_STATE_IDLE;
  }

  public MediaInfo h() {
    return mediaInfo;
  }

  public boolean s() {
    return false;
  }

  public void u(MediaLoadRequestData request) {
    mediaInfo = request.getMediaInfo();
  }

  public void E(b listener) {
    listeners.remove(listener);
  }

  public void F(e listener) {
    progressListeners.remove(listener);
  }
}
