/*
 * Writes the four dependencies of an AnalyticsManager straight into its package-private fields,
 * which is why it sits in the same package. injectMembers reads each provider once and assigns
 * context, AnalyticsUtils, ContentItemUtils and EventTrackingManager in that order, while the
 * static inject methods each do a single assignment and are also called one by one from
 * AnalyticsManager_Factory.newInstance.
 */
package com.fenbevex.android.foodnetwork.analytics;

import android.content.Context;

import com.fenbevex.android.foodnetwork.util.AnalyticsUtils;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnalyticsManager_MembersInjector
    implements MembersInjector<AnalyticsManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsUtils> analyticsUtilsProvider;

  private final Provider<ContentItemUtils> contentItemUtilsProvider;

  private final Provider<EventTrackingManager> eventTrackingManagerProvider;

  public AnalyticsManager_MembersInjector(
      Provider<Context> contextProvider,
      Provider<AnalyticsUtils> analyticsUtilsProvider,
      Provider<ContentItemUtils> contentItemUtilsProvider,
      Provider<EventTrackingManager> eventTrackingManagerProvider) {
    this.contextProvider = contextProvider;
    this.analyticsUtilsProvider = analyticsUtilsProvider;
    this.contentItemUtilsProvider = contentItemUtilsProvider;
    this.eventTrackingManagerProvider = eventTrackingManagerProvider;
  }

  /**
   * Any value already in a field is overwritten, and whatever a provider returns, null included,
   * is stored without a check.
   */
  @Override
  public void injectMembers(AnalyticsManager instance) {

    injectContext(instance, contextProvider.get());

    injectAnalyticsUtils(instance, analyticsUtilsProvider.get());

    injectContentItemUtils(instance, contentItemUtilsProvider.get());

    injectEventTrackingManager(instance, eventTrackingManagerProvider.get());
  }

  /**
   * AnalyticsManager reads context in initAdobeConfig and for the string resources in
   * trackChefView, so it has to be set before either runs.
   */
  public static void injectContext(AnalyticsManager instance, Context context) {
    instance.context = context;
  }

  public static void injectAnalyticsUtils(AnalyticsManager instance, AnalyticsUtils analyticsUtils) {
    instance.analyticsUtils = analyticsUtils;
  }

  public static void injectContentItemUtils(AnalyticsManager instance, ContentItemUtils contentItemUtils) {
    instance.contentItemUtils = contentItemUtils;
  }

  public static void injectEventTrackingManager(AnalyticsManager instance, EventTrackingManager eventTrackingManager) {
    instance.eventTrackingManager = eventTrackingManager;
  }
}
