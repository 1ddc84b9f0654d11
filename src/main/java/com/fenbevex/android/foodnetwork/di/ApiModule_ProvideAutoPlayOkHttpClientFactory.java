/*
 * Supplies the cached OkHttpClient by reading a Context and a NetworkUtils from providers and
 * calling ApiModule.createAutoPlayOkHttpClient. Nothing is cached here, so each get builds a new
 * client object around the cache directory.
 */
package com.fenbevex.android.foodnetwork.di;

import android.content.Context;

import com.fenbevex.android.foodnetwork.util.NetworkUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideAutoPlayOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  public ApiModule_ProvideAutoPlayOkHttpClientFactory(ApiModule module,
      Provider<Context> contextProvider, Provider<NetworkUtils> networkUtilsProvider) {
    this.module = module;
    // The Context is needed only for its cache directory. NetworkUtils is held by the client's
    // interceptor and queried on every request.
    this.contextProvider = contextProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  @Override
  public OkHttpClient get() {
    return newInstance(module, contextProvider, networkUtilsProvider);
  }

  public static ApiModule_ProvideAutoPlayOkHttpClientFactory create(ApiModule module,
      Provider<Context> contextProvider, Provider<NetworkUtils> networkUtilsProvider) {
    return new ApiModule_ProvideAutoPlayOkHttpClientFactory(module, contextProvider, networkUtilsProvider);
  }

  public static OkHttpClient newInstance(ApiModule instance, Provider<Context> contextProvider, Provider<NetworkUtils> networkUtilsProvider) {
    // The Context provider is read before the NetworkUtils provider.
    return provideAutoPlayOkHttpClient(instance, contextProvider.get(), networkUtilsProvider.get());
  }

  public static OkHttpClient provideAutoPlayOkHttpClient(ApiModule instance, Context context,
      NetworkUtils networkUtils) {
    // If the client is null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createAutoPlayOkHttpClient(context, networkUtils),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
