package com.fenbevex.android.foodnetwork.activities.base;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.fragments.ContentPresenter;
import com.fenbevex.android.foodnetwork.models.analytics.factories.ScreenDataFactory;
import com.fenbevex.android.foodnetwork.models.dto.ContentItemModel;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;

import dagger.MembersInjector;

/**
 * Dagger members injector for BaseAnalyticsActivity. Each method writes one field directly, with
 * no null check. analyticsManager and contentItemUtils are read in lifecycle and display code, so
 * both must be set before onCreate continues past super.
 */
public final class BaseAnalyticsActivity_MembersInjector<P extends ContentPresenter, T extends ContentItemModel> implements MembersInjector<BaseAnalyticsActivity<P, T>> {
  public static <P extends ContentPresenter, T extends ContentItemModel> void injectAnalyticsManager(
      BaseAnalyticsActivity<P, T> instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static <P extends ContentPresenter, T extends ContentItemModel> void injectScreenDataFactory(
      BaseAnalyticsActivity<P, T> instance, ScreenDataFactory screenDataFactory) {
    instance.screenDataFactory = screenDataFactory;
  }

  public static <P extends ContentPresenter, T extends ContentItemModel> void injectContentItemUtils(
      BaseAnalyticsActivity<P, T> instance, ContentItemUtils contentItemUtils) {
    instance.contentItemUtils = contentItemUtils;
  }

  public static <P extends ContentPresenter, T extends ContentItemModel> void injectEventTrackingManager(
      BaseAnalyticsActivity<P, T> instance, EventTrackingManager eventTrackingManager) {
    instance.eventTrackingManager = eventTrackingManager;
  }
}
