/*
 * Builds a SavedImageUtils from a Context and a SharingUtils held behind providers. get() hands
 * both providers to the static provideInstance, which calls each once and passes the results to
 * the constructor.
 */
package com.fenbevex.android.foodnetwork.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavedImageUtils_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<SharingUtils> sharingUtilsProvider;

  public SavedImageUtils_Factory(Provider<Context> contextProvider,
      Provider<SharingUtils> sharingUtilsProvider) {
    this.contextProvider = contextProvider;
    this.sharingUtilsProvider = sharingUtilsProvider;
  }

  @Override public SavedImageUtils get() {
    return provideInstance(contextProvider, sharingUtilsProvider);
  }

  public static SavedImageUtils provideInstance(Provider<Context> contextProvider,
      Provider<SharingUtils> sharingUtilsProvider) {
    // Context comes first in argument order, so its provider is asked before the SharingUtils
    // provider.
    return new SavedImageUtils(contextProvider.get(), sharingUtilsProvider.get());
  }

  public static SavedImageUtils_Factory create(Provider<Context> contextProvider,
      Provider<SharingUtils> sharingUtilsProvider) {
    return new SavedImageUtils_Factory(contextProvider, sharingUtilsProvider);
  }
}
