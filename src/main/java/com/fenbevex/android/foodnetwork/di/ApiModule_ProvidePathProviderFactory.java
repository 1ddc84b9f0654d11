/*
 * Supplies a PathProvider through ApiModule.createPathProvider. It needs no other providers, and
 * each get returns a new PathProvider from the module.
 */
package com.fenbevex.android.foodnetwork.di;

import com.fenbevex.android.foodnetwork.di.providers.PathProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvidePathProviderFactory implements Factory<PathProvider> {
  private final ApiModule module;

  public ApiModule_ProvidePathProviderFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public PathProvider get() {
    return newInstance(module);
  }

  public static ApiModule_ProvidePathProviderFactory create(ApiModule module) {
    return new ApiModule_ProvidePathProviderFactory(module);
  }

  public static PathProvider newInstance(ApiModule instance) {
    return providePathProvider(instance);
  }

  public static PathProvider providePathProvider(ApiModule instance) {
    // If createPathProvider returns null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.createPathProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
