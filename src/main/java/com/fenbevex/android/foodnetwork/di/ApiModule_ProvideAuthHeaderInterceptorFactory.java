/*
 * Supplies the OkHttp Interceptor that attaches the auth headers. It reads an android id String, a
 * PathProvider and a SessionUtils from providers and calls ApiModule.createAuthHeaderInterceptor.
 * The three values are read once per get and captured by the returned interceptor, which then
 * builds a new token for each request it handles.
 */
package com.fenbevex.android.foodnetwork.di;

import com.fenbevex.android.foodnetwork.di.providers.PathProvider;
import com.fenbevex.android.foodnetwork.util.SessionUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class ApiModule_ProvideAuthHeaderInterceptorFactory implements Factory<Interceptor> {
  private final ApiModule module;

  /**
   * The String it yields becomes the androidId argument, and so the device_id claim of every token
   * that interceptor signs.
   */
  private final Provider<String> stringProvider;

  private final Provider<PathProvider> pathProviderProvider;

  private final Provider<SessionUtils> sessionUtilsProvider;

  public ApiModule_ProvideAuthHeaderInterceptorFactory(ApiModule module,
      Provider<String> stringProvider, Provider<PathProvider> pathProviderProvider,
      Provider<SessionUtils> sessionUtilsProvider) {
    this.module = module;
    this.stringProvider = stringProvider;
    this.pathProviderProvider = pathProviderProvider;
    this.sessionUtilsProvider = sessionUtilsProvider;
  }

  @Override
  public Interceptor get() {
    return newInstance(module, stringProvider, pathProviderProvider, sessionUtilsProvider);
  }

  public static ApiModule_ProvideAuthHeaderInterceptorFactory create(ApiModule module,
      Provider<String> stringProvider, Provider<PathProvider> pathProviderProvider,
      Provider<SessionUtils> sessionUtilsProvider) {
    // Only stores the module and the three providers for later get calls.
    return new ApiModule_ProvideAuthHeaderInterceptorFactory(module, stringProvider , pathProviderProvider, sessionUtilsProvider);
  }

  public static Interceptor newInstance(ApiModule instance, Provider<String> stringProvider,
      Provider<PathProvider> pathProviderProvider, Provider<SessionUtils> sessionUtilsProvider) {
    // Each call reads all three providers again, so a later interceptor can capture different
    // values than an earlier one.
    return provideAuthHeaderInterceptor(instance, stringProvider.get(), pathProviderProvider.get(), sessionUtilsProvider.get());
  }

  public static Interceptor provideAuthHeaderInterceptor(ApiModule instance, String androidId,
      PathProvider pathProvider, SessionUtils sessionUtils) {
    // If createAuthHeaderInterceptor returns null, this throws a NullPointerException with the
    // given message instead of handing null to the graph.
    return Preconditions.checkNotNull(instance.createAuthHeaderInterceptor(androidId, pathProvider, sessionUtils),"Cannot return null from a non-@Nullable @Provides method");
  }
}
