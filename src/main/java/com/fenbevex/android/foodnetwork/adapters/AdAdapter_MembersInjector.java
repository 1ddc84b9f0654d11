/*
 * Dagger MembersInjector that fills AdAdapter's three @Inject fields. injectMembers takes one
 * instance from each provider, in the order view utils, event tracking, system utils, and assigns
 * it. The static inject methods each set one field directly from a given value. They assign the
 * fields by plain access, which works because the protected fields sit in the same package.
 */
package com.fenbevex.android.foodnetwork.adapters;

import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AdAdapter_MembersInjector implements MembersInjector<AdAdapter> {
  private final Provider<ViewUtils> viewUtilsProvider;
  private final Provider<EventTrackingManager> eventTrackingManagerProvider;
  private final Provider<SystemUtils> systemUtilsProvider;

  public AdAdapter_MembersInjector(
      Provider<ViewUtils> viewUtilsProvider,
      Provider<EventTrackingManager> eventTrackingManagerProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    this.viewUtilsProvider = viewUtilsProvider;
    this.eventTrackingManagerProvider = eventTrackingManagerProvider;
    this.systemUtilsProvider = systemUtilsProvider;
  }

  @Override
  public void injectMembers(AdAdapter instance) {
    // Each call asks the providers again; whether the instances are shared between adapters
    // depends on how the providers are scoped.
    injectViewUtils(instance, viewUtilsProvider.get());
    injectEventTrackingManager(instance, eventTrackingManagerProvider.get());
    injectSystemUtils(instance, systemUtilsProvider.get());
  }

  public static void injectViewUtils(AdAdapter instance, ViewUtils viewUtils) {
    instance.viewUtils = viewUtils;
  }

  public static void injectEventTrackingManager(
      AdAdapter instance, EventTrackingManager eventTrackingManager) {
    instance.eventTrackingManager = eventTrackingManager;
  }

  public static void injectSystemUtils(AdAdapter instance, SystemUtils systemUtils) {
    instance.systemUtils = systemUtils;
  }
}
