/*
 * Builds AnalyticsManager instances for the dependency graph. Each get() goes through newInstance,
 * which runs the no-arg constructor and then writes the context, AnalyticsUtils, ContentItemUtils
 * and EventTrackingManager fields through the static setters of AnalyticsManager_MembersInjector,
 * in that order. The factory keeps no instance of its own, so each get() yields a fresh manager
 * with its own screen history.
 */
package com.fenbevex.android.foodnetwork.analytics;

import android.content.Context;

import com.fenbevex.android.foodnetwork.util.AnalyticsUtils;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsManager_Factory implements Factory<AnalyticsManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsUtils> analyticsUtilsProvider;

  private final Provider<ContentItemUtils> contentItemUtilsProvider;

  private final Provider<EventTrackingManager> eventTrackingManagerProvider;

  /**
   * Only holds the providers; none of them is asked for a value until get() runs.
   */
  public AnalyticsManager_Factory(
      Provider<Context> contextProvider,
      Provider<AnalyticsUtils> analyticsUtilsProvider,
      Provider<ContentItemUtils> contentItemUtilsProvider,
      Provider<EventTrackingManager> eventTrackingManagerProvider) {
    this.contextProvider = contextProvider;
    this.analyticsUtilsProvider = analyticsUtilsProvider;
    this.contentItemUtilsProvider = contentItemUtilsProvider;
    this.eventTrackingManagerProvider = eventTrackingManagerProvider;
  }

  @Override
  public AnalyticsManager get() {
    // Nothing is cached, so two get() calls give two managers that track screens apart:
    // getPreviousScreenName on one never sees a screen sent through the other.
    return newInstance(contextProvider, analyticsUtilsProvider, contentItemUtilsProvider, eventTrackingManagerProvider);
  }

  /**
   * Same result as the constructor, offered as a static method.
   */
  public static AnalyticsManager_Factory create(
      Provider<Context> contextProvider,
      Provider<AnalyticsUtils> analyticsUtilsProvider,
      Provider<ContentItemUtils> contentItemUtilsProvider,
      Provider<EventTrackingManager> eventTrackingManagerProvider) {
    return new AnalyticsManager_Factory(contextProvider, analyticsUtilsProvider, contentItemUtilsProvider, eventTrackingManagerProvider);
  }

  /**
   * The constructor already calls App.getAppComponent().inject(this), so the fields may be set
   * before the calls below run; these later assignments are the values left in place. Each
   * provider is read exactly once per call.
   */
  public static AnalyticsManager newInstance(Provider<Context> contextProvider, Provider<AnalyticsUtils> analyticsUtilsProvider, Provider<ContentItemUtils> contentItemUtilsProvider,
      Provider<EventTrackingManager> eventTrackingManagerProvider) {
    AnalyticsManager instance = new AnalyticsManager();
    AnalyticsManager_MembersInjector.injectContext(instance, contextProvider.get());
    AnalyticsManager_MembersInjector.injectAnalyticsUtils(instance, analyticsUtilsProvider.get());
    AnalyticsManager_MembersInjector.injectContentItemUtils(instance, contentItemUtilsProvider.get());
    AnalyticsManager_MembersInjector.injectEventTrackingManager(instance, eventTrackingManagerProvider.get());
    return instance;
  }
}
