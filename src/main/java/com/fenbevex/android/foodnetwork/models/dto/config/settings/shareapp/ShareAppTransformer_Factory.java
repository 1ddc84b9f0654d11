/*
 * Builds ShareAppTransformer objects whose only dependency, a SystemUtils, comes from a Dagger
 * provider held by the factory. Each get asks that provider again and wraps the result in a new
 * transformer.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.settings.shareapp;

import com.fenbevex.android.foodnetwork.util.SystemUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareAppTransformer_Factory implements Factory<ShareAppTransformer> {
  /**
   * Queried once per get call, never eagerly in the constructor.
   */
  private final Provider<SystemUtils> mSystemUtilsProvider;

  public ShareAppTransformer_Factory(Provider<SystemUtils> mSystemUtilsProvider) {
    this.mSystemUtilsProvider = mSystemUtilsProvider;
  }

  @Override
  public ShareAppTransformer get() {
    return provideInstance(mSystemUtilsProvider);
  }

  public static ShareAppTransformer provideInstance(Provider<SystemUtils> mSystemUtilsProvider) {
    return new ShareAppTransformer(mSystemUtilsProvider.get());
  }

  public static ShareAppTransformer_Factory create(Provider<SystemUtils> mSystemUtilsProvider) {
    return new ShareAppTransformer_Factory(mSystemUtilsProvider);
  }

  /**
   * Direct path for callers that already have a SystemUtils and need no provider.
   */
  public static ShareAppTransformer newShareAppTransformer(SystemUtils mSystemUtils) {
    return new ShareAppTransformer(mSystemUtils);
  }
}
