/*
 * Sets UrbanAirshipNotificationReceiver's analyticsManager field from a provider captured at
 * construction. It does this through injectMembers, or a caller can pass a ready instance to the
 * static injectAnalyticsManager.
 */
package com.fenbevex.android.foodnetwork.receivers;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UrbanAirshipNotificationReceiver_MembersInjector implements MembersInjector<UrbanAirshipNotificationReceiver> {
  @Override
  public void injectMembers(UrbanAirshipNotificationReceiver instance) {
    // The provider is asked on every call, so injecting the same receiver twice replaces its field
    // with whatever the provider returns next.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public UrbanAirshipNotificationReceiver_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static void injectAnalyticsManager(UrbanAirshipNotificationReceiver instance, AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
