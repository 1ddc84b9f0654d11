// Stand-in for Toro 3.x (not served): a list item that can auto-play.
package im.ene.toro;

import android.view.View;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

public interface ToroPlayer {
  View getPlayerView();

  PlaybackInfo getCurrentPlaybackInfo();

  void initialize(Container container, PlaybackInfo playbackInfo);

  void onSettled(Container container);

  void play();

  void pause();

  boolean isPlaying();

  void release();

  boolean wantsToPlay();

  int getPlayerOrder();

  /** Playback events: a() = first frame rendered, b() = buffering, c() = playing, d() = paused. */
  interface EventListener {
    void a();

    void b();

    void c();

    void d();
  }
}
