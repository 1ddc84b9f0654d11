// Stand-in for ExoPlayer's cast extension (not served): the player that plays on a cast device.
// The cast stand-in never has a session, so this player stays idle and unavailable; it keeps
// playWhenReady, repeat mode, position and listeners. The shrunk members are those the tree
// calls (as on ExoPlayer); remoteMediaClient and statusListener are read by reflection.
package com.google.android.exoplayer2.ext.cast;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.y2;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import java.util.concurrent.CopyOnWriteArraySet;

public final class CastPlayer implements y2 {
  private static final long TIME_UNSET = Long.MIN_VALUE + 1;

  private final CastContext castContext;
  private final CopyOnWriteArraySet<y2.d> listeners = new CopyOnWriteArraySet<>();
  private final StatusListener statusListener = new StatusListener();
  private RemoteMediaClient remoteMediaClient;
  private SessionAvailabilityListener sessionAvailabilityListener;
  private boolean playWhenReady;
  private int repeatMode;
  private long positionMs;

  public CastPlayer(CastContext castContext) {
    this.castContext = castContext;
    CastSession session = castContext.e().c();
    remoteMediaClient = session == null ? null : session.p();
  }

  /** isCastSessionAvailable() */
  public boolean S0() {
    return remoteMediaClient != null;
  }

  /** setSessionAvailabilityListener() */
  public void y1(SessionAvailabilityListener listener) {
    sessionAvailabilityListener = listener;
  }

  /** addListener() */
  public void g(y2.d listener) {
    listeners.add(listener);
  }

  /** removeListener() */
  public void c(y2.d listener) {
    listeners.remove(listener);
  }

  /** getPlaybackState() */
  public int d0() {
    return Player.STATE_IDLE;
  }

  /** getPlayWhenReady() */
  public boolean O() {
    return playWhenReady;
  }

  /** setPlayWhenReady() */
  public void w(boolean playWhenReady) {
    if (this.playWhenReady == playWhenReady) return;
    this.playWhenReady = playWhenReady;
    for (y2.d listener : listeners) {
      listener.h1(playWhenReady, d0());
    }
  }

  /** setRepeatMode() */
  public void r0(int repeatMode) {
    this.repeatMode = repeatMode;
  }

  /** getBufferedPosition() */
  public long b0() {
    return positionMs;
  }

  /** getDuration(): unknown without media. */
  public long d() {
    return TIME_UNSET;
  }

  @Override
  public long l() {
    return d();
  }

  /** getCurrentPosition() */
  @Override
  public long m() {
    return positionMs;
  }

  /** getCurrentWindowIndex() */
  public int p() {
    return 0;
  }

  /** isPlayingAd(): a cast player never plays ads. */
  public boolean s() {
    return false;
  }

  /** seekTo() */
  public void U(long positionMs) {
    this.positionMs = Math.max(0, positionMs);
  }

  public void stop() {
    playWhenReady = false;
    positionMs = 0;
  }

  private final class StatusListener implements SessionManagerListener<CastSession> {}
}
