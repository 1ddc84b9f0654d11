package com.fenbevex.android.foodnetwork.fragments;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.models.analytics.factories.ScreenDataFactory;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;

import dagger.MembersInjector;

import nucleus.presenter.Presenter;

/**
 * Static setters for the fragment's public injected fields. Each call overwrites the field, so a
 * second call replaces the earlier value.
 */
public final class BaseContentAnalyticsFragment_MembersInjector<P extends Presenter, T extends ContentItem>
    implements MembersInjector<BaseContentAnalyticsFragment<P, T>> {
  public static <P extends Presenter, T extends ContentItem> void injectScreenDataFactory(
      BaseContentAnalyticsFragment<P, T> instance, ScreenDataFactory screenDataFactory) {
    // sendScreenAnalytics reads these fields, so they must be set before any item is displayed.
    instance.screenDataFactory = screenDataFactory;
  }

  public static <P extends Presenter, T extends ContentItem> void injectAnalyticsManager(
      BaseContentAnalyticsFragment<P, T> instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static <P extends Presenter, T extends ContentItem> void injectContentItemUtils(
      BaseContentAnalyticsFragment<P, T> instance, ContentItemUtils contentItemUtils) {
    instance.contentItemUtils = contentItemUtils;
  }
}
