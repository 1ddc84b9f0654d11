/*
 * Builds a PresentationTextUtils from a Context and a TextUtils, each read from a provider kept in
 * the factory. get() and the static provideInstance share the same path, and create() returns a
 * new factory per call.
 */
package com.fenbevex.android.foodnetwork.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresentationTextUtils_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<TextUtils> textUtilsProvider;

  public PresentationTextUtils_Factory(Provider<Context> contextProvider,
      Provider<TextUtils> textUtilsProvider) {
    this.contextProvider = contextProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  @Override public PresentationTextUtils get() {
    return provideInstance(contextProvider, textUtilsProvider);
  }

  public static PresentationTextUtils provideInstance(Provider<Context> contextProvider,
      Provider<TextUtils> textUtilsProvider) {
    // Context is requested before TextUtils. A provider that throws stops the build with no
    // result.
    return new PresentationTextUtils(contextProvider.get(), textUtilsProvider.get());
  }

  public static PresentationTextUtils_Factory create(Provider<Context> contextProvider,
      Provider<TextUtils> textUtilsProvider) {
    return new PresentationTextUtils_Factory(contextProvider, textUtilsProvider);
  }
}
