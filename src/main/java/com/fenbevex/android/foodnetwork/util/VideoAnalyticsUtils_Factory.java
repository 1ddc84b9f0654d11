/*
 * Hands out one shared factory instance, while each get call constructs a new VideoAnalyticsUtils
 * with its no-argument constructor.
 */
package com.fenbevex.android.foodnetwork.util;

import dagger.internal.Factory;

public final class VideoAnalyticsUtils_Factory implements Factory<VideoAnalyticsUtils> {
  private static final VideoAnalyticsUtils_Factory INSTANCE = new VideoAnalyticsUtils_Factory();

  @Override
  public VideoAnalyticsUtils get() {
    return new VideoAnalyticsUtils();
  }

  public static Factory<VideoAnalyticsUtils> create() {
    return INSTANCE;
  }
}
