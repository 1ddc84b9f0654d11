package com.fenbevex.android.foodnetwork.video.autoplay;

import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.util.ImageUtils;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * MemberInjector for AutoPlayVideoView.
 */
public final class AutoPlayVideoView_MembersInjector implements MembersInjector<AutoPlayVideoView> {
  private final Provider<ImageUtils> imageUtilsProvider;

  private final Provider<EventTrackingManager> eventTrackingManagerProvider;

  public AutoPlayVideoView_MembersInjector(Provider<ImageUtils> imageUtilsProvider, Provider<EventTrackingManager> eventTrackingManagerProvider) {
    this.imageUtilsProvider = imageUtilsProvider;
    this.eventTrackingManagerProvider = eventTrackingManagerProvider;
  }

  public static MembersInjector<AutoPlayVideoView> create(Provider<ImageUtils> imageUtilsProvider, Provider<EventTrackingManager> eventTrackingManagerProvider) {
    return new AutoPlayVideoView_MembersInjector(imageUtilsProvider, eventTrackingManagerProvider);
  }

  @Override
  public void injectMembers(AutoPlayVideoView instance) {
    injectImageUtils(instance, imageUtilsProvider.get());
    injectEventTrackingManager(instance, eventTrackingManagerProvider.get());
  }

    /**
     * Injects imageUtils member to AutoPlayVideoView.
     *
     * @param instance      A given AutoPlayVideoView instance.
     * @param imageUtils    ImageUtils instance for this view.
     */
    public static void injectImageUtils(AutoPlayVideoView instance, ImageUtils imageUtils) {
        instance.imageUtils = imageUtils;
    }

    /**
     * Injects eventTrackingManager member to AutoPlayVideoView.
     *
     * @param instance              A given AutoPlayVideoView instance.
     * @param eventTrackingManager  EventTrackingManager instance for this view.
     */
    public static void injectEventTrackingManager(AutoPlayVideoView instance, EventTrackingManager eventTrackingManager) {
        instance.eventTrackingManager = eventTrackingManager;
    }
}
