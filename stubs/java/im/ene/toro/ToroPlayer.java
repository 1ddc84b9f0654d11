// Stand-in for Toro 3.x (not served): a list item that can auto-play, under the shrunk member
// names the tree implements: g() = getPlayerView, h() = getCurrentPlaybackInfo,
// a(container, info) = initialize, a(container) = onSettled, i() = play, j() = pause,
// k() = isPlaying, l() = release, m() = wantsToPlay, n() = getPlayerOrder.
package im.ene.toro;

import android.view.View;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

public interface ToroPlayer {
  View g();

  PlaybackInfo h();

  void a(Container container, PlaybackInfo playbackInfo);

  void a(Container container);

  void i();

  void j();

  boolean k();

  void l();

  boolean m();

  int n();

  /** Playback events: a() = first frame rendered, b() = buffering, c() = playing, d() = paused. */
  interface EventListener {
    void a();

    void b();

    void c();

    void d();
  }
}
