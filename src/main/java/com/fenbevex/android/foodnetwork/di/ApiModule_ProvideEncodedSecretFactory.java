/*
 * Exposes ApiModule.getJwtSecret() to Dagger as a String provider; get() rejects a null secret by
 * throwing NullPointerException.
 */
package com.fenbevex.android.foodnetwork.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() calls ApiModule.getJwtSecret() again; no value is cached.
 */
public final class ApiModule_ProvideEncodedSecretFactory implements Factory<String> {
  private final ApiModule module;

  public ApiModule_ProvideEncodedSecretFactory(ApiModule module) {  
    // Asserts run only when the JVM enables them; otherwise a null module is stored and fails on
    // the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {    
    return Preconditions.checkNotNull(
        module.getJwtSecret(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ApiModule module) {  
    return new ApiModule_ProvideEncodedSecretFactory(module);
  }

  /** Proxies {@link ApiModule.getJwtSecret()}. */
  public static String proxyProvideEncodedSecret(ApiModule instance) {
    // Skips the null check that get() makes, so a null from getJwtSecret() reaches the caller
    // unchanged.
    return instance.getJwtSecret();
  }
}
