/*
 * Supplies the main OkHttpClient by reading a logging interceptor and a plain Interceptor from
 * providers and calling ApiModule.createHttpClient. The Interceptor supplied here is placed after
 * logging in the client's chain, so it runs second on each request. Each get builds a new client
 * and fetches both interceptors again.
 */
package com.fenbevex.android.foodnetwork.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  /**
   * Provides the second interceptor in the chain; any Interceptor the graph binds here ends up
   * after logging.
   */
  private final Provider<Interceptor> interceptorProvider;

  public ApiModule_ProvideHttpClientFactory(ApiModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Interceptor> interceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return newInstance(module, loggingInterceptorProvider, interceptorProvider);
  }

  public static ApiModule_ProvideHttpClientFactory create(ApiModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Interceptor> interceptorProvider) {
    return new ApiModule_ProvideHttpClientFactory(module, loggingInterceptorProvider, interceptorProvider);
  }

  public static OkHttpClient newInstance(ApiModule instance, Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Interceptor> interceptorProvider) {
    // The logging interceptor is resolved before the other interceptor, matching the order in
    // which they are added to the client.
    return provideHttpClient(instance, loggingInterceptorProvider.get(), interceptorProvider.get());
  }

  public static OkHttpClient provideHttpClient(ApiModule instance,
      HttpLoggingInterceptor loggingInterceptor, Interceptor interceptor) {
    // If the client is null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.createHttpClient(loggingInterceptor, interceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
