// Stand-in for ExoPlayer 2.x (not served): the Player contract under its real name; its
// Listener maps the shrunk events the player sends to the named callbacks.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.metadata.Metadata;

public interface Player extends y2 {
  int STATE_IDLE = 1;
  int STATE_BUFFERING = 2;
  int STATE_READY = 3;
  int STATE_ENDED = 4;

  interface Listener extends y2.d {
    default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}

    default void onPlayerError(PlaybackException error) {}

    default void onMetadata(Metadata metadata) {}

    @Override
    default void h1(boolean playWhenReady, int playbackState) {
      onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    default void P0(PlaybackException error) {
      onPlayerError(error);
    }
  }
}
