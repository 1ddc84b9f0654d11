/*
 * Builds ApiManager instances for the dependency graph from three providers. get delegates to
 * provideInstance, which constructs the manager and then sets its path, proxy and service fields
 * from provider results. create wraps the providers in a factory, and newApiManager constructs a
 * manager without setting any fields here.
 */
package com.fenbevex.android.foodnetwork.api;

import com.fenbevex.android.foodnetwork.api.services.ApiService;
import com.fenbevex.android.foodnetwork.di.providers.PathProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiManager_Factory implements Factory<ApiManager> {
  private final Provider<PathProvider> pathProvider;

  private final Provider<ApiProxy> apiProxyProvider;

  private final Provider<ApiService> apiServiceProvider;

  public ApiManager_Factory(
      Provider<PathProvider> pathProvider,
      Provider<ApiProxy> apiProxyProvider,
      Provider<ApiService> apiServiceProvider) {
    this.pathProvider = pathProvider;
    this.apiProxyProvider = apiProxyProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ApiManager get() {
    // Every call builds a new ApiManager; nothing is cached in this factory.
    return provideInstance(pathProvider, apiProxyProvider, apiServiceProvider);
  }

  public static ApiManager provideInstance(
      Provider<PathProvider> pathProvider,
      Provider<ApiProxy> apiProxyProvider,
      Provider<ApiService> apiServiceProvider) {
    // The constructor already injects through the app component; the three calls below then
    // overwrite those fields with the providers' values.
    ApiManager instance = new ApiManager();
    // Each provider's get is called once per instance, in the order path, proxy, service.
    ApiManager_MembersInjector.injectPathProvider(instance, pathProvider.get());
    ApiManager_MembersInjector.injectApiProxy(instance, apiProxyProvider.get());
    ApiManager_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    return instance;
  }

  public static ApiManager_Factory create(
      Provider<PathProvider> pathProvider,
      Provider<ApiProxy> apiProxyProvider,
      Provider<ApiService> apiServiceProvider) {
    return new ApiManager_Factory(pathProvider, apiProxyProvider, apiServiceProvider);
  }

  /** Proxies {@link ApiManager#ApiManager()}. */
  public static ApiManager newApiManager() {
    return new ApiManager();
  }
}
