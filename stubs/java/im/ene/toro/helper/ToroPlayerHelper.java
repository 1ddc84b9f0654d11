// Stand-in for Toro 3.x (not served): drives playback for one ToroPlayer and tells its event
// listeners. Shrunk names: a(listener) = addPlayerEventListener, a(container, info) =
// initialize, b() = play, c() = pause, d() = isPlaying, a() = release.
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

  public void a(ToroPlayer.EventListener listener) {
    if (listener != null) {
      eventListeners.add(listener);
    }
  }

  public abstract void a(Container container, PlaybackInfo playbackInfo);

  public abstract void b();

  public abstract void c();

  public abstract boolean d();

  public abstract PlaybackInfo getLatestPlaybackInfo();

  public void a() {
    eventListeners.clear();
  }
}
