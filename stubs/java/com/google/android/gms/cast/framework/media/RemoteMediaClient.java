// Stand-in for play-services-cast-framework (not served): controls media on a cast device. It keeps the media last loaded; nothing plays remotely.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {
  public static final int PLAYER_STATE_IDLE = 1;

  /** Hears status and metadata changes. */
  public interface Listener {}

  /** Hears the playback position. */
  public interface ProgressListener {}

  private MediaInfo mediaInfo;
  private final List<Listener> listeners = new ArrayList<>();
  private final List<ProgressListener> progressListeners = new ArrayList<>();

  public int getPlayerState() {
    return PLAYER_STATE_IDLE;
  }

  public MediaInfo getMediaInfo() {
    return mediaInfo;
  }

  public boolean isPlaying() {
    return false;
  }

  public void load(MediaLoadRequestData request) {
    mediaInfo = request.getMediaInfo();
  }

  public void removeListener(Listener listener) {
    listeners.remove(listener);
  }

  public void removeProgressListener(ProgressListener listener) {
    progressListeners.remove(listener);
  }
}
