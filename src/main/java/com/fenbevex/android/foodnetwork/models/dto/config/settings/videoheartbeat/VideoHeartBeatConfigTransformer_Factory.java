/*
 * Supplies VideoHeartBeatConfigTransformer objects to Dagger. The transformer takes no
 * dependencies, so create returns one shared factory instead of allocating. get routes through
 * provideInstance, so both paths build the transformer the same way.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.settings.videoheartbeat;

import dagger.internal.Factory;

public final class VideoHeartBeatConfigTransformer_Factory implements Factory<VideoHeartBeatConfigTransformer> {
  private static final VideoHeartBeatConfigTransformer_Factory INSTANCE = new VideoHeartBeatConfigTransformer_Factory();

  @Override
  public VideoHeartBeatConfigTransformer get() {
    return provideInstance();
  }

  public static VideoHeartBeatConfigTransformer provideInstance() {
    return new VideoHeartBeatConfigTransformer();
  }

  public static VideoHeartBeatConfigTransformer_Factory create() {
    return INSTANCE;
  }

  public static VideoHeartBeatConfigTransformer newVideoHeartBeatConfigTransformer() {
    return new VideoHeartBeatConfigTransformer();
  }
}
