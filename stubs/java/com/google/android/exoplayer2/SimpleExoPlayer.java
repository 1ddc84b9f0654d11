// Stand-in for ExoPlayer 2.x (not served): a player that renders nothing. It takes a media
// source, goes buffering then ready, plays on a clock while playWhenReady is set, seeks, reports
// position and state, and tells its listeners of state changes. The duration stays unknown.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.TextureView;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaSource;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Unlike ExoPlayer, setMediaSource starts preparing at once instead of waiting for prepare().
 * Analytics listeners are stored but never called.
 */
public class SimpleExoPlayer implements ExoPlayer {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final CopyOnWriteArraySet<Player.Listener> listeners = new CopyOnWriteArraySet<>();
  private final CopyOnWriteArraySet<AnalyticsListener> analyticsListeners = new CopyOnWriteArraySet<>();
  private MediaSource mediaSource;
  private int state = STATE_IDLE;
  private boolean playWhenReady;
  private long basePositionMs;
  private long runningSinceMs = -1;
  private float volume = 1f;
  private int repeatMode;

  public SimpleExoPlayer(Context context) {}

  private boolean running() {
    return state == STATE_READY && playWhenReady;
  }

  private void freezeClock() {
    basePositionMs = getCurrentPosition();
    runningSinceMs = -1;
  }

  private void updateClock() {
    if (running() && runningSinceMs < 0) {
      runningSinceMs = SystemClock.elapsedRealtime();
    }
  }

  private void setState(int newState) {
    freezeClock();
    state = newState;
    updateClock();
    for (Player.Listener listener : listeners) {
      listener.onPlayerStateChanged(playWhenReady, state);
    }
  }

  @Override
  public void prepare(MediaSource source, boolean resetPosition, boolean resetState) {
    mediaSource = source;
    if (resetPosition) {
      basePositionMs = 0;
    }
    setState(STATE_BUFFERING);
    handler.post(() -> {
      if (state == STATE_BUFFERING && mediaSource == source) {
        setState(STATE_READY);
      }
    });
  }

  @Override
  public void setMediaSource(MediaSource source) {
    prepare(source, true, true);
  }

  /** The source set is already being prepared; an idle player with a source prepares it again. */
  @Override
  public void prepare() {
    if (state == STATE_IDLE && mediaSource != null) {
      prepare(mediaSource, false, false);
    }
  }

  @Override
  public long getCurrentPosition() {
    if (runningSinceMs < 0) {
      return basePositionMs;
    }
    return basePositionMs + (SystemClock.elapsedRealtime() - runningSinceMs);
  }

  @Override
  public long l() {
    return getDuration();
  }

  @Override
  public long getDuration() {
    return C.TIME_UNSET;
  }

  @Override
  public long getBufferedPosition() {
    return getCurrentPosition();
  }

  @Override
  public int getPlaybackState() {
    return state;
  }

  @Override
  public boolean getPlayWhenReady() {
    return playWhenReady;
  }

  @Override
  public void setPlayWhenReady(boolean newPlayWhenReady) {
    if (playWhenReady == newPlayWhenReady) {
      return;
    }
    freezeClock();
    playWhenReady = newPlayWhenReady;
    updateClock();
    for (Player.Listener listener : listeners) {
      listener.onPlayerStateChanged(playWhenReady, state);
    }
  }

  @Override
  public void seekTo(long positionMs) {
    // Unlike ExoPlayer, seeking here only moves the clock: no buffering state and no listener call
    // follow.
    basePositionMs = Math.max(0, positionMs);
    runningSinceMs = -1;
    updateClock();
  }

  @Override
  public int getCurrentWindowIndex() {
    return 0;
  }

  @Override
  public void setRepeatMode(int newRepeatMode) {
    repeatMode = newRepeatMode;
  }

  @Override
  public boolean isPlayingAd() {
    return false;
  }

  @Override
  public float getVolume() {
    return volume;
  }

  @Override
  public void setVolume(float newVolume) {
    // The volume is stored and reported as given, with no clamp to the 0 to 1 range that ExoPlayer
    // applies.
    volume = newVolume;
    for (Player.Listener listener : listeners) {
      listener.onVolumeChanged(volume);
    }
  }

  @Override
  public void addListener(Player.Listener listener) {
    listeners.add(listener);
  }

  @Override
  public void removeListener(Player.Listener listener) {
    listeners.remove(listener);
  }

  @Override
  public void addAnalyticsListener(AnalyticsListener listener) {
    analyticsListeners.add(listener);
  }

  @Override
  public void removeAnalyticsListener(AnalyticsListener listener) {
    analyticsListeners.remove(listener);
  }

  @Override
  public void setVideoTextureView(TextureView textureView) {}

  @Override
  public void stop() {
    stop(false);
  }

  @Override
  public void stop(boolean reset) {
    if (reset) {
      mediaSource = null;
      basePositionMs = 0;
      runningSinceMs = -1;
    }
    setState(STATE_IDLE);
  }

  @Override
  public void release() {
    stop(false);
    listeners.clear();
    analyticsListeners.clear();
    handler.removeCallbacksAndMessages(null);
  }

  /** Builds a SimpleExoPlayer; the track selector, load control and looper are accepted as given. */
  public static final class Builder {
    private final Context context;
    private DefaultLoadControl loadControl;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder setTrackSelector(com.google.android.exoplayer2.trackselection.MappingTrackSelector trackSelector) {
      return this;
    }

    public Builder setLoadControl(DefaultLoadControl loadControl) {
      // Unlike ExoPlayer, this stub keeps the load control but never hands it to the built player,
      // so its buffer durations change nothing.
      this.loadControl = loadControl;
      return this;
    }

    public Builder setLooper(Looper looper) {
      return this;
    }

    public SimpleExoPlayer build() {
      return new SimpleExoPlayer(context);
    }
  }
}
