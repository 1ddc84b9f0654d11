package com.fenbevex.android.foodnetwork.video.autoplay;

import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.util.ImageUtils;

import dagger.MembersInjector;

/**
 * MemberInjector for AutoPlayVideoView.
 */
public final class AutoPlayVideoView_MembersInjector implements MembersInjector<AutoPlayVideoView> {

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
