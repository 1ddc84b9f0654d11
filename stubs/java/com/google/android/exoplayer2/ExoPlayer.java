// Stand-in for ExoPlayer 2.x (not served): the player, with the members the tree calls.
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

  // More members.
  void release();

  int getPlaybackState();

  long getBufferedPosition();

  long getDuration();

  int getCurrentWindowIndex();

  void setRepeatMode(int repeatMode);

  boolean isPlayingAd();

  void removeListener(Player.Listener listener);

  void removeAnalyticsListener(AnalyticsListener listener);

  void seekTo(long positionMs);

  void setVideoTextureView(TextureView textureView);

  void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState);

  final class Builder {
    private final Context context;

    public Builder(Context context) {
      this.context = context;
    }

    /**
     * The selector is ignored here, and setLooper drops its looper the same way, unlike ExoPlayer,
     * whose builder uses both for the player it builds.
     */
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
