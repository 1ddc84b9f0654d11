// Stand-in for Toro 3.x (not served): drives playback for one ToroPlayer and tells its event
// listeners.
package im.ene.toro.helper;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class ToroPlayerHelper {
  protected final ToroPlayer player;
  protected final CopyOnWriteArraySet<ToroPlayer.EventListener> eventListeners = new CopyOnWriteArraySet<>();

  protected ToroPlayerHelper(ToroPlayer player) {
    this.player = player;
  }

  public void addPlayerEventListener(ToroPlayer.EventListener listener) {
    if (listener != null) {
      eventListeners.add(listener);
    }
  }

  public abstract void initialize(Container container, PlaybackInfo playbackInfo);

  public abstract void play();

  public abstract void pause();

  public abstract boolean isPlaying();

  public abstract PlaybackInfo getLatestPlaybackInfo();

  public void release() {
    eventListeners.clear();
  }
}
