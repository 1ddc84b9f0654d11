/*
 * Dagger factory for the device id string: get() fetches a fresh Context from contextProvider and
 * hands it, with the module held since construction, to proxyProvideDeviceId, where the module's
 * getAndroidId does the work.
 */
package com.fenbevex.android.foodnetwork.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() reads the device's Android id again through the module.
 */
public final class ApiModule_ProvideDeviceIdFactory implements Factory<String> {
  private final ApiModule module;
  private final Provider<Context> contextProvider;

  public ApiModule_ProvideDeviceIdFactory(ApiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return proxyProvideDeviceId(module, contextProvider.get());
  }

  public static ApiModule_ProvideDeviceIdFactory create(
      ApiModule module, Provider<Context> contextProvider) {
    return new ApiModule_ProvideDeviceIdFactory(module, contextProvider);
  }

  /** Proxies {@link ApiModule#getAndroidId(Context)}. */
  public static String proxyProvideDeviceId(ApiModule instance, Context context) {
    // A null id fails here with a NullPointerException carrying this message, instead of reaching
    // an injection site.
    return Preconditions.checkNotNull(
        instance.getAndroidId(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
