/*
 * Fills the three injected fields of an existing ApiManager. injectMembers pulls one value from
 * each provider and hands it to the static setters, which ApiManager_Factory also calls directly.
 * The setters write package-visible fields, so this class must stay in ApiManager's package.
 */
package com.fenbevex.android.foodnetwork.api;

import com.fenbevex.android.foodnetwork.api.services.ApiService;
import com.fenbevex.android.foodnetwork.di.providers.PathProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApiManager_MembersInjector implements MembersInjector<ApiManager> {
  private final Provider<PathProvider> pathProvider;

  private final Provider<ApiProxy> apiProxyProvider;

  private final Provider<ApiService> apiServiceProvider;

  public ApiManager_MembersInjector(
      Provider<PathProvider> pathProvider,
      Provider<ApiProxy> apiProxyProvider,
      Provider<ApiService> apiServiceProvider) {
    this.pathProvider = pathProvider;
    this.apiProxyProvider = apiProxyProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public void injectMembers(ApiManager instance) {
    // A fresh provider value is fetched for each field on every call, replacing whatever the field
    // held.
    injectPathProvider(instance, pathProvider.get());
    injectApiProxy(instance, apiProxyProvider.get());
    injectApiService(instance, apiServiceProvider.get());
  }

  /**
   * The static setters assign without checks, so a null argument leaves the field null.
   */
  public static void injectPathProvider(ApiManager instance, PathProvider pathProvider) {
    instance.pathProvider = pathProvider;
  }

  public static void injectApiProxy(ApiManager instance, ApiProxy apiProxy) {
    instance.apiProxy = apiProxy;
  }

  public static void injectApiService(ApiManager instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
