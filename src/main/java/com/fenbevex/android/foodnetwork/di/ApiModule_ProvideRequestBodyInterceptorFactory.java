/*
 * Supplies the HttpLoggingInterceptor through ApiModule.createLoggingInterceptor. It needs no
 * other providers, and each get returns a new interceptor at the level the module sets.
 */
package com.fenbevex.android.foodnetwork.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiModule_ProvideRequestBodyInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final ApiModule module;

  public ApiModule_ProvideRequestBodyInterceptorFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return newInstance(module);
  }

  public static ApiModule_ProvideRequestBodyInterceptorFactory create(ApiModule module) {
    return new ApiModule_ProvideRequestBodyInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor newInstance(ApiModule instance) {
    return provideRequestBodyInterceptor(instance);
  }

  /**
   * Calls createLoggingInterceptor despite this method's own name; the returned object is the
   * logging interceptor.
   */
  public static HttpLoggingInterceptor provideRequestBodyInterceptor(ApiModule instance) {
    // If the interceptor is null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.createLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
