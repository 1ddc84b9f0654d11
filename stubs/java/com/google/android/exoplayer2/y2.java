// Stand-in for ExoPlayer 2.x (not served): `y2` is the shrunk name of Player, and y2.d of its
// Listener, as the tree calls them. Player (real name) extends this.
package com.google.android.exoplayer2;

public interface y2 {
  /** A Player getter the tree reads as a duration; not getDuration (which ExoPlayer names), so
   * its real name is not certain. */
  long l();

  long getCurrentPosition();

  /** Player.Listener under its shrunk name; every event has an empty default. */
  interface d {
    /** Playback state changed (playWhenReady, state). */
    default void h1(boolean playWhenReady, int playbackState) {}

    default void s1(boolean playWhenReady, int playbackState) {}

    default void P0(PlaybackException error) {}

    default void D0(int reason) {}

    default void K(int reason) {}

    default void onTracksChanged(Tracks tracks) {}

    default void L(boolean isLoading) {}

    default void onTimelineChanged(Timeline timeline, int reason) {}

    /** First frame rendered. */
    default void O0() {}

    default void onVolumeChanged(float volume) {}

    default void V0(int repeatMode) {}

    default void X(boolean isPlaying) {}

    default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

    default void y1(boolean shuffleModeEnabled) {}

    default void onCues(com.google.android.exoplayer2.text.CueGroup cueGroup) {}
  }
}
