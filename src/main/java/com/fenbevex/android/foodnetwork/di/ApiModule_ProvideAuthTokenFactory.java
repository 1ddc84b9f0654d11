/*
 * Supplies the auth token string for Dagger. Each get() asks three providers for a secret, a
 * claims map and a type map, then passes them to ApiModule.provideAuthToken.
 * Preconditions.checkNotNull turns a null result into a NullPointerException. create() only wraps
 * the constructor, and proxyProvideAuthToken calls the module with values already in hand.
 */
package com.fenbevex.android.foodnetwork.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ApiModule_ProvideAuthTokenFactory implements Factory<String> {
  private final ApiModule module;
  private final Provider<String> secretProvider;
  private final Provider<Map<String, Object>> claimsMapProvider;
  private final Provider<Map<String, Object>> typeMapProvider;

  public ApiModule_ProvideAuthTokenFactory(
      ApiModule module,
      Provider<String> secretProvider,
      Provider<Map<String, Object>> claimsMapProvider,
      Provider<Map<String, Object>> typeMapProvider) {  
    assert module != null;
    this.module = module;
    assert secretProvider != null;
    this.secretProvider = secretProvider;
    assert claimsMapProvider != null;
    this.claimsMapProvider = claimsMapProvider;
    assert typeMapProvider != null;
    this.typeMapProvider = typeMapProvider;
  }

  @Override
  public String get() {    
    // Both maps have the type Map<String, Object>, so swapping claimsMapProvider and
    // typeMapProvider here would still compile; the order must stay secret, claims, type.
    return Preconditions.checkNotNull(
        module.provideAuthToken(secretProvider.get(), claimsMapProvider.get(), typeMapProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(
      ApiModule module,
      Provider<String> secretProvider,
      Provider<Map<String, Object>> claimsMapProvider,
      Provider<Map<String, Object>> typeMapProvider) {  
    return new ApiModule_ProvideAuthTokenFactory(module, secretProvider, claimsMapProvider, typeMapProvider);
  }

  /** Proxies {@link ApiModule#provideAuthToken(String, Map, Map)}. */
  public static String proxyProvideAuthToken(
      ApiModule instance, String secret, Map<String, Object> claimsMap, Map<String, Object> typeMap) {
    // Unlike get(), this makes no null check on the result.
    return instance.provideAuthToken(secret, claimsMap, typeMap);
  }
}
