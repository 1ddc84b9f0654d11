/*
 * Supplies VideoTransformer objects to dependency injection through one shared factory INSTANCE
 * that holds no state, and each get() builds a new VideoTransformer.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.video;

import dagger.internal.Factory;

public final class VideoTransformer_Factory implements Factory<VideoTransformer> {
  private static final VideoTransformer_Factory INSTANCE = new VideoTransformer_Factory();

  @Override
  public VideoTransformer get() {
    return provideInstance();
  }

  public static VideoTransformer provideInstance() {
    return new VideoTransformer();
  }

  public static VideoTransformer_Factory create() {
    return INSTANCE;
  }

  /**
   * A static builder with the same result as provideInstance(), usable without the factory.
   */
  public static VideoTransformer newVideoTransformer() {
    return new VideoTransformer();
  }
}
