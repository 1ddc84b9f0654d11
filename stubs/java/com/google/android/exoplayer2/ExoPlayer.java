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
  void addListener(y2.d listener);

  void addAnalyticsListener(AnalyticsListener listener);

  void setMediaSource(MediaSource mediaSource);

  void prepare();

  boolean getPlayWhenReady();

  void setPlayWhenReady(boolean playWhenReady);

  float getVolume();

  void setVolume(float volume);

  void stop();

  void stop(boolean reset);

  // Shrunk members.
  /** release() */
  void a();

  /** getPlaybackState() */
  int d0();

  /** getPlayWhenReady() */
  boolean O();

  /** getBufferedPosition() */
  long b0();

  /** getDuration() */
  long d();

  /** getCurrentWindowIndex() */
  int p();

  /** setPlayWhenReady() */
  void w(boolean playWhenReady);

  /** setRepeatMode() */
  void r0(int repeatMode);

  /** isPlayingAd() */
  boolean s();

  /** getVolume() */
  float W();

  /** setVolume() */
  void h(float volume);

  /** addListener() */
  void g(y2.d listener);

  /** removeListener() */
  void c(y2.d listener);

  /** addAnalyticsListener() */
  void i(AnalyticsListener listener);

  /** removeAnalyticsListener() */
  void f(AnalyticsListener listener);

  /** seekTo() */
  void U(long positionMs);

  /** setVideoTextureView() */
  void K(TextureView textureView);

  /** prepare(source, resetPosition, resetState) */
  void L(MediaSource mediaSource, boolean resetPosition, boolean resetState);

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
