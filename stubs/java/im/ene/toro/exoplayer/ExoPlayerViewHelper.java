// Stand-in for Toro's ExoPlayer extension (not served): plays a uri for a ToroPlayer whose view
// is a PlayerView, on the stand-in ExoPlayer (which renders nothing), keeping where it stopped.
package im.ene.toro.exoplayer;

import android.net.Uri;
import android.view.View;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import im.ene.toro.ToroPlayer;
import im.ene.toro.helper.ToroPlayerHelper;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

public class ExoPlayerViewHelper extends ToroPlayerHelper {
  private final Uri uri;
  private final Config config;
  private ExoPlayer exoPlayer;
  private PlaybackInfo latest = new PlaybackInfo();

  /**
   * fileExt is ignored here; Toro's helper passes it on to pick the kind of media source.
   */
  public ExoPlayerViewHelper(ToroPlayer player, Uri uri, String fileExt, Config config) {
    super(player);
    this.uri = uri;
    this.config = config;
  }

  @Override
  public void initialize(Container container, PlaybackInfo playbackInfo) {
    if (exoPlayer == null) {
      View view = player.getPlayerView();
      exoPlayer = new ExoPlayer.Builder(container.getContext()).build();
      exoPlayer.addListener(new Player.Listener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
          for (ToroPlayer.EventListener listener : eventListeners) {
            if (playbackState == Player.STATE_BUFFERING) {
              listener.b();
            } else if (playbackState == Player.STATE_READY && playWhenReady) {
              // The first-frame event fires on each switch to ready-and-playing, not once a frame
              // is rendered as in Toro.
              listener.a();
              listener.c();
            } else if (playbackState == Player.STATE_READY) {
              listener.d();
            }
          }
        }
      });
      if (view instanceof PlayerView) {
        ((PlayerView) view).setPlayer(exoPlayer);
      }
      if (playbackInfo != null) {
        latest = playbackInfo;
      }
      exoPlayer.seekTo(latest.getResumePosition());
      exoPlayer.prepare(config.mediaSourceBuilder.build(uri), false, false);
    }
  }

  @Override
  public void play() {
    if (exoPlayer != null) {
      exoPlayer.setPlayWhenReady(true);
    }
  }

  @Override
  public void pause() {
    if (exoPlayer != null) {
      exoPlayer.setPlayWhenReady(false);
      latest = new PlaybackInfo(0, exoPlayer.getCurrentPosition());
    }
  }

  @Override
  public boolean isPlaying() {
    return exoPlayer != null && exoPlayer.getPlayWhenReady();
  }

  @Override
  public PlaybackInfo getLatestPlaybackInfo() {
    if (exoPlayer != null) {
      latest = new PlaybackInfo(0, exoPlayer.getCurrentPosition());
    }
    return latest;
  }

  @Override
  public void release() {
    super.release();
    if (exoPlayer != null) {
      View view = player.getPlayerView();
      if (view instanceof PlayerView) {
        ((PlayerView) view).setPlayer(null);
      }
      exoPlayer.release();
      exoPlayer = null;
    }
  }
}
