/*
 * Writes SplashPresenter's four collaborators into its package-visible fields, each drawn from its
 * own javax.inject Provider. create stores the providers. injectMembers calls get on each provider
 * in a fixed order (config presentation provider, event tracking, API service, deep link handler)
 * and hands each result to a matching static setter. The setters are public and static, so other
 * code can set one field without building an injector. Nothing is cached here: every injectMembers
 * call asks each provider again.
 */
package com.fenbevex.android.foodnetwork.activities.splash;

import com.fenbevex.android.foodnetwork.activities.splash.deeplinksparser.DeepLinkHandler;
import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.api.services.ApiService;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  private final Provider<ConfigPresentationProvider> configPresentationProviderProvider;
  private final Provider<EventTrackingManager> eventTrackingManagerProvider;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<DeepLinkHandler> deepLinkHandlerProvider;

  /**
   * Private, so instances come only through create. The providers are kept exactly as given, with
   * no null check.
   */
  private SplashPresenter_MembersInjector(
      Provider<ConfigPresentationProvider> configPresentationProviderProvider,
      Provider<EventTrackingManager> eventTrackingManagerProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<DeepLinkHandler> deepLinkHandlerProvider) {
    this.configPresentationProviderProvider = configPresentationProviderProvider;
    this.eventTrackingManagerProvider = eventTrackingManagerProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.deepLinkHandlerProvider = deepLinkHandlerProvider;
  }

  public static MembersInjector<SplashPresenter> create(
      Provider<ConfigPresentationProvider> configPresentationProviderProvider,
      Provider<EventTrackingManager> eventTrackingManagerProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<DeepLinkHandler> deepLinkHandlerProvider) {
    return new SplashPresenter_MembersInjector(configPresentationProviderProvider,
        eventTrackingManagerProvider, apiServiceProvider, deepLinkHandlerProvider);
  }

  /**
   * The setters run in this order, so a provider that throws leaves the fields before it already
   * set and the ones after it untouched.
   */
  @Override
  public void injectMembers(SplashPresenter instance) {
    injectConfigPresentationProvider(instance, configPresentationProviderProvider.get());
    injectEventTrackingManager(instance, eventTrackingManagerProvider.get());
    injectApiService(instance, apiServiceProvider.get());
    injectDeepLinkHandler(instance, deepLinkHandlerProvider.get());
  }

  public static void injectConfigPresentationProvider(SplashPresenter instance,
      ConfigPresentationProvider configPresentationProvider) {
    instance.configPresentationProvider = configPresentationProvider;
  }

  public static void injectEventTrackingManager(SplashPresenter instance,
      EventTrackingManager eventTrackingManager) {
    // The target field is named eventTrackManager rather than eventTrackingManager, so a rename on
    // either side must be matched here.
    instance.eventTrackManager = eventTrackingManager;
  }

  public static void injectApiService(SplashPresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectDeepLinkHandler(SplashPresenter instance,
      DeepLinkHandler deepLinkHandler) {
    instance.deepLinkHandler = deepLinkHandler;
  }
}
