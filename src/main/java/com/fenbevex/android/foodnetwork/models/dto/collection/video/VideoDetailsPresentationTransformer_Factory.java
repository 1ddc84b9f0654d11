/*
 * Supplies VideoDetailsPresentationTransformer objects to dependency injection. The transformer
 * takes no arguments, so one shared factory INSTANCE serves every caller, and each get() builds a
 * new transformer.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.video;

import dagger.internal.Factory;

public final class VideoDetailsPresentationTransformer_Factory implements Factory<VideoDetailsPresentationTransformer> {
  private static final VideoDetailsPresentationTransformer_Factory INSTANCE = new VideoDetailsPresentationTransformer_Factory();

  @Override
  public VideoDetailsPresentationTransformer get() {
    return provideInstance();
  }

  public static VideoDetailsPresentationTransformer provideInstance() {
    return new VideoDetailsPresentationTransformer();
  }

  public static VideoDetailsPresentationTransformer_Factory create() {
    return INSTANCE;
  }

  /**
   * Builds a transformer without going through the factory object, with the same result as
   * provideInstance().
   */
  public static VideoDetailsPresentationTransformer newVideoDetailsPresentationTransformer() {
    return new VideoDetailsPresentationTransformer();
  }
}
