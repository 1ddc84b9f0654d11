// Stand-in for ExoPlayer 2.x (not served): the player under its real name; the tree calls it by
// named and by shrunk members, so both are declared here.
// Builder makes a SimpleExoPlayer, which plays nothing but keeps state, position and listeners.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Looper;
import android.view.TextureView;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

public interface ExoPlayer extends Player {
  // Named members.
  void addListener(Player.Listener listener);

  void addAnalyticsListener(AnalyticsListener listener);

  void setMediaSource(MediaSource mediaSource);

  void prepare();

  boolean getPlayWhenReady();

  void setPlayWhenReady(boolean playWhenReady);

  float getVolume();

  void setVolume(float volume);

  void stop();

  void stop(boolean reset);

  // More members; those the tree calls under a shrunk name carry the real name in a comment.
  void release();

  int getPlaybackState();

  /** getPlayWhenReady() */
  boolean O();

  long getBufferedPosition();

  long getDuration();

  int getCurrentWindowIndex();

  /** setPlayWhenReady() */
  void w(boolean playWhenReady);

  void setRepeatMode(int repeatMode);

  boolean isPlayingAd();

  /** getVolume() */
  float W();

  /** setVolume() */
  void h(float volume);

  /** addListener() */
  void g(Player.Listener listener);

  void removeListener(Player.Listener listener);

  /** addAnalyticsListener() */
  void i(AnalyticsListener listener);

  void removeAnalyticsListener(AnalyticsListener listener);

  void seekTo(long positionMs);

  void setVideoTextureView(TextureView textureView);

  void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState);

  final class Builder {
    private final Context context;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder setTrackSelector(MappingTrackSelector trackSelector) {
      return this;
    }

    public Builder setLooper(Looper looper) {
      return this;
    }

    public ExoPlayer build() {
      return new SimpleExoPlayer(context);
    }
  }
}
