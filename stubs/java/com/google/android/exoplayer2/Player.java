// Stand-in for ExoPlayer 2.x (not served): the Player contract and its Listener, whose events
// all have empty defaults; events whose real name is not certain keep their shrunk names.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.metadata.Metadata;

public interface Player {
  int STATE_IDLE = 1;
  int STATE_BUFFERING = 2;
  int STATE_READY = 3;
  int STATE_ENDED = 4;

  /** A Player getter the tree reads as a duration; not getDuration (which ExoPlayer names), so
   * its real name is not certain. */
  long l();

  long getCurrentPosition();

  interface Listener {
    /** Playback state changed (playWhenReady, state). */
    default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}

    default void s1(boolean playWhenReady, int playbackState) {}

    default void onPlayerError(PlaybackException error) {}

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

    default void onMetadata(Metadata metadata) {}
  }
}
