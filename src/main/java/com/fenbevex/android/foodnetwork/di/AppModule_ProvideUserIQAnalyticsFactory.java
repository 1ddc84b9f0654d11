/*
 * Supplies UserIqAnalytics objects. get passes the module and three providers to provideInstance,
 * which fetches a ConfigPresentationProvider, an ApiManager and a Gson at call time and gives them
 * to AppModule.provideUserIqAnalytics. The factory stores only providers, never the analytics
 * object, so repeated get calls go back to the module each time. A null return is turned into a
 * NullPointerException by checkNotNull, with the message shown.
 */
package com.fenbevex.android.foodnetwork.di;

import com.google.gson.Gson;
import com.fenbevex.android.foodnetwork.analytics.useriq.UserIqAnalytics;
import com.fenbevex.android.foodnetwork.api.ApiManager;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUserIQAnalyticsFactory implements Factory<UserIqAnalytics> {
  private final AppModule module;

  /**
   * Unlike the other fields, this one lacks the Provider suffix, yet it holds a
   * javax.inject.Provider and not a ConfigPresentationProvider itself.
   */
  private final Provider<ConfigPresentationProvider> configPresentationProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<Gson> gsonProvider;

  public AppModule_ProvideUserIQAnalyticsFactory(
      AppModule module,
      Provider<ConfigPresentationProvider> configPresentationProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.configPresentationProvider = configPresentationProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UserIqAnalytics get() {
    return provideInstance(module, configPresentationProvider, apiManagerProvider, gsonProvider);
  }

  public static UserIqAnalytics provideInstance(
      AppModule module,
      Provider<ConfigPresentationProvider> configPresentationProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<Gson> gsonProvider) {
    // Arguments are evaluated left to right, so the config presentation is fetched first; if that
    // fetch fails, the ApiManager and Gson providers are never asked.
    return proxyProvideUserIQAnalytics(
        module, configPresentationProvider.get(), apiManagerProvider.get(), gsonProvider.get());
  }

  public static AppModule_ProvideUserIQAnalyticsFactory create(
      AppModule module,
      Provider<ConfigPresentationProvider> configPresentationProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<Gson> gsonProvider) {
    return new AppModule_ProvideUserIQAnalyticsFactory(
        module, configPresentationProvider, apiManagerProvider, gsonProvider);
  }

  public static UserIqAnalytics proxyProvideUserIQAnalytics(
      AppModule module,
      ConfigPresentationProvider presentationProvider,
      ApiManager apiManager,
      Gson gson) {
    return Preconditions.checkNotNull(
        module.provideUserIqAnalytics(presentationProvider, apiManager, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
