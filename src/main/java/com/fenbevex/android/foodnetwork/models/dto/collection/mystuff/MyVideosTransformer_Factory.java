/*
 * Builds MyVideosTransformer objects for Dagger, each from a VideoTransformer resolved through the
 * stored Provider at get() time.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.mystuff;

import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoTransformer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyVideosTransformer_Factory implements Factory<MyVideosTransformer> {
  private final Provider<VideoTransformer> videoTransformerProvider;

  public MyVideosTransformer_Factory(Provider<VideoTransformer> videoTransformerProvider) {
    this.videoTransformerProvider = videoTransformerProvider;
  }

  @Override
  public MyVideosTransformer get() {
    return provideInstance(videoTransformerProvider);
  }

  public static MyVideosTransformer provideInstance(
      Provider<VideoTransformer> videoTransformerProvider) {
    // A new MyVideosTransformer is made on each call; whether the VideoTransformer inside is
    // shared depends on that Provider's binding.
    return new MyVideosTransformer(videoTransformerProvider.get());
  }

  /**
   * Wraps the provider without building anything.
   */
  public static MyVideosTransformer_Factory create(
      Provider<VideoTransformer> videoTransformerProvider) {
    return new MyVideosTransformer_Factory(videoTransformerProvider);
  }

  /**
   * Skips the provider and builds from a given VideoTransformer.
   */
  public static MyVideosTransformer newMyVideosTransformer(VideoTransformer transformer) {
    return new MyVideosTransformer(transformer);
  }
}
