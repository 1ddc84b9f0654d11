// Stand-in for ExoPlayer's cast extension (not served): the player that plays on a cast device.
// The cast stand-in never has a session, so this player stays idle and unavailable; it keeps
// playWhenReady, repeat mode, position and listeners. Its members are those the tree calls (as
// on ExoPlayer); remoteMediaClient and statusListener are read by reflection.
package com.google.android.exoplayer2.ext.cast;

import com.google.android.exoplayer2.Player;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import java.util.concurrent.CopyOnWriteArraySet;

public final class CastPlayer implements Player {
  private static final long TIME_UNSET = Long.MIN_VALUE + 1;

  private final CastContext castContext;
  private final CopyOnWriteArraySet<Player.Listener> listeners = new CopyOnWriteArraySet<>();
  private final StatusListener statusListener = new StatusListener();
  private RemoteMediaClient remoteMediaClient;
  private SessionAvailabilityListener sessionAvailabilityListener;
  private boolean playWhenReady;
  private int repeatMode;
  private long positionMs;

  public CastPlayer(CastContext castContext) {
    this.castContext = castContext;
    CastSession session = castContext.getSessionManager().getCurrentCastSession();
    remoteMediaClient = session == null ? null : session.getRemoteMediaClient();
  }

  public boolean isCastSessionAvailable() {
    return remoteMediaClient != null;
  }

  public void setSessionAvailabilityListener(SessionAvailabilityListener listener) {
    sessionAvailabilityListener = listener;
  }

  public void addListener(Player.Listener listener) {
    listeners.add(listener);
  }

  public void removeListener(Player.Listener listener) {
    listeners.remove(listener);
  }

  public int getPlaybackState() {
    return Player.STATE_IDLE;
  }

  public boolean getPlayWhenReady() {
    return playWhenReady;
  }

  public void setPlayWhenReady(boolean playWhenReady) {
    if (this.playWhenReady == playWhenReady) return;
    this.playWhenReady = playWhenReady;
    for (Player.Listener listener : listeners) {
      listener.onPlayerStateChanged(playWhenReady, getPlaybackState());
    }
  }

  public void setRepeatMode(int repeatMode) {
    this.repeatMode = repeatMode;
  }

  public long getBufferedPosition() {
    return positionMs;
  }

  /** Unknown without media. */
  public long getDuration() {
    return TIME_UNSET;
  }

  @Override
  public long l() {
    return getDuration();
  }

  @Override
  public long getCurrentPosition() {
    return positionMs;
  }

  public int getCurrentWindowIndex() {
    return 0;
  }

  /** A cast player never plays ads. */
  public boolean isPlayingAd() {
    return false;
  }

  public void seekTo(long positionMs) {
    this.positionMs = Math.max(0, positionMs);
  }

  public void stop() {
    playWhenReady = false;
    positionMs = 0;
  }

  private final class StatusListener implements SessionManagerListener<CastSession> {}
}
