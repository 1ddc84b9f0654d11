/*
 * Dagger factory for the Retrofit CallAdapter.Factory: get() delegates to
 * proxyProvidesCallAdapterFactory, which asks the module held since construction for the instance.
 */
package com.fenbevex.android.foodnetwork.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.CallAdapter;

/**
 * Has no dependencies, so create() needs only the module. Each get() returns a new factory.
 */
public final class ApiModule_ProvidesCallAdapterFactoryFactory implements Factory<CallAdapter.Factory> {
  private final ApiModule module;

  public ApiModule_ProvidesCallAdapterFactoryFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public CallAdapter.Factory get() {
    return proxyProvidesCallAdapterFactory(module);
  }

  public static ApiModule_ProvidesCallAdapterFactoryFactory create(ApiModule module) {
    return new ApiModule_ProvidesCallAdapterFactoryFactory(module);
  }

  /** Proxies {@link ApiModule#createCallAdapterFactory()}. */
  public static CallAdapter.Factory proxyProvidesCallAdapterFactory(ApiModule instance) {
    // Dagger's null check: a null from the module throws a NullPointerException with this message
    // rather than being injected.
    return Preconditions.checkNotNull(
        instance.createCallAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
