/*
 * Builds the JWT claims map for Dagger. Each get() fetches a device id string, a PathProvider and
 * a SessionUtils from their providers and passes them to ApiModule.createJwtClaims. The claims are
 * therefore rebuilt on every call from whatever the three providers return at that moment. A null
 * map is rejected with a NullPointerException.
 */
package com.fenbevex.android.foodnetwork.di;

import com.fenbevex.android.foodnetwork.di.providers.PathProvider;
import com.fenbevex.android.foodnetwork.util.SessionUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ApiModule_ProvideJWTClaimsFactory implements Factory<Map<String, Object>> {
  private final ApiModule module;
  private final Provider<String> deviceIdProvider;
  private final Provider<PathProvider> pathProvider;
  private final Provider<SessionUtils> sessionUtilsProvider;

  public ApiModule_ProvideJWTClaimsFactory(
      ApiModule module,
      Provider<String> deviceIdProvider,
      Provider<PathProvider> pathProvider,
      Provider<SessionUtils> sessionUtilsProvider) {  
    assert module != null;
    this.module = module;
    assert deviceIdProvider != null;
    this.deviceIdProvider = deviceIdProvider;
    assert pathProvider != null;
    this.pathProvider = pathProvider;
    assert sessionUtilsProvider != null;
    this.sessionUtilsProvider = sessionUtilsProvider;
  }

  @Override
  public Map<String, Object> get() {    
    // Each provider's get() runs here once per call, so any lookups those providers do are
    // repeated every time claims are requested.
    return Preconditions.checkNotNull(
        module.createJwtClaims(
            deviceIdProvider.get(),
            pathProvider.get(),
            sessionUtilsProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Map<String, Object>> create(
      ApiModule module,
      Provider<String> deviceIdProvider,
      Provider<PathProvider> pathProvider,
      Provider<SessionUtils> sessionUtilsProvider) {  
    return new ApiModule_ProvideJWTClaimsFactory(
        module, deviceIdProvider, pathProvider, sessionUtilsProvider);
  }

  /** Proxies {@link ApiModule#createJwtClaims(String, PathProvider, SessionUtils)}. */
  public static Map<String, Object> proxyProvideJWTClaims(
      ApiModule instance,
      String deviceId,
      PathProvider pathProvider,
      SessionUtils sessionUtils) {
    // The caller supplies all three inputs itself, and the result comes back without a null check.
    return instance.createJwtClaims(deviceId, pathProvider, sessionUtils);
  }
}
