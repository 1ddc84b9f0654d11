/*
 * Supplies the ApiManager returned by ApiModule.provideApiManager. get, provideInstance and
 * proxyProvideApiManager each pass the call along until it reaches the module.
 */
package com.fenbevex.android.foodnetwork.app.api;

import com.fenbevex.android.foodnetwork.api.ApiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideApiManagerFactory implements Factory<ApiManager> {
  private final ApiModule module;

  public ApiModule_ProvideApiManagerFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public ApiManager get() {
    return provideInstance(module);
  }

  public static ApiManager provideInstance(ApiModule module) {
    return proxyProvideApiManager(module);
  }

  public static ApiModule_ProvideApiManagerFactory create(ApiModule module) {
    return new ApiModule_ProvideApiManagerFactory(module);
  }

  public static ApiManager proxyProvideApiManager(ApiModule module) {
    // A null from the module becomes a NullPointerException carrying this message, rather than a
    // null handed to whoever injects it.
    return Preconditions.checkNotNull(
        module.provideApiManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
