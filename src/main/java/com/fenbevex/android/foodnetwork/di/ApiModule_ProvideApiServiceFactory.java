/*
 * Supplies the ApiService by taking an OkHttpClient and a CallAdapter.Factory from their providers
 * and passing them to ApiModule.createApiService. The methods form one chain: get calls
 * newInstance, which resolves both providers and calls provideApiService. Nothing is cached, so
 * each get builds a new Retrofit instance and a new adapter.
 */
package com.fenbevex.android.foodnetwork.di;

import com.fenbevex.android.foodnetwork.api.services.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;

public final class ApiModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final ApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  public ApiModule_ProvideApiServiceFactory(ApiModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
  }

  @Override
  public ApiService get() {
    return newInstance(module, okHttpClientProvider, callAdapterFactoryProvider);
  }

  public static ApiModule_ProvideApiServiceFactory create(ApiModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider) {
    // Only stores the module and the providers; nothing is resolved until get is called.
    return new ApiModule_ProvideApiServiceFactory(module, okHttpClientProvider, callAdapterFactoryProvider);
  }

  public static ApiService newInstance(ApiModule instance, Provider<OkHttpClient> okHttpClientProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider) {
    // The providers are read in argument order, the client first.
    return provideApiService(instance, okHttpClientProvider.get(), callAdapterFactoryProvider.get());
  }

  public static ApiService provideApiService(ApiModule instance, OkHttpClient okHttpClient,
      CallAdapter.Factory callAdapterFactory) {
    // If createApiService returns null, Preconditions.checkNotNull throws a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(
        instance.createApiService(okHttpClient, callAdapterFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
