/*
 * Builds a SignUpUtils around the Context returned by the stored provider. Construction and
 * create() only keep the provider, and each get() asks it once through the static provideInstance.
 */
package com.fenbevex.android.foodnetwork.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpUtils_Factory implements Factory {
  private final Provider<Context> contextProvider;

  public SignUpUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override public SignUpUtils get() {
    return provideInstance(contextProvider);
  }

  public static SignUpUtils provideInstance(Provider<Context> contextProvider) {
    return new SignUpUtils(contextProvider.get());
  }

  public static SignUpUtils_Factory create(Provider<Context> contextProvider) {
    return new SignUpUtils_Factory(contextProvider);
  }
}
