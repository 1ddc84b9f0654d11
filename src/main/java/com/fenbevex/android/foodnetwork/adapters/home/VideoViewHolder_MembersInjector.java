/*
 * Dagger members injector for VideoViewHolder: injectMembers leaves the instance unchanged, and
 * the video analytics manager and config presentation provider are each written straight into the
 * holder's fields by their own static method.
 */
package com.fenbevex.android.foodnetwork.adapters.home;

import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.VideoAnalyticsManager;

import dagger.MembersInjector;

public final class VideoViewHolder_MembersInjector implements MembersInjector<VideoViewHolder> {
  @Override
  public void injectMembers(VideoViewHolder instance) {
    // Members are injected through the static injector methods.
  }

  /**
   * Each static method only assigns one field, so the two can run in either order.
   */
  public static void injectVideoAnalyticsManager(
      VideoViewHolder instance, VideoAnalyticsManager videoAnalyticsManager) {
    instance.videoAnalyticsManager = videoAnalyticsManager;
  }

  public static void injectConfigPresentationProvider(
      VideoViewHolder instance, ConfigPresentationProvider configPresentationProvider) {
    instance.configPresentationProvider = configPresentationProvider;
  }
}
