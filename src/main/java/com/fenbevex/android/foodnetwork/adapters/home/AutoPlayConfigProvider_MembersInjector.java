/*
 * Dagger members injector for AutoPlayConfigProvider: injectMembers leaves the instance unchanged,
 * and the static injectOkHttpClient writes the client straight into the provider's okHttpClient
 * field.
 */
package com.fenbevex.android.foodnetwork.adapters.home;

import dagger.MembersInjector;

import okhttp3.OkHttpClient;

public final class AutoPlayConfigProvider_MembersInjector implements MembersInjector<AutoPlayConfigProvider> {
  @Override
  public void injectMembers(AutoPlayConfigProvider instance) {
    // Members are injected through the static injector method.
  }

  public static void injectOkHttpClient(AutoPlayConfigProvider instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
