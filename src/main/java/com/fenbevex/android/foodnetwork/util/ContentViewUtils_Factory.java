/*
 * Builds a ContentViewUtils around the ViewUtils its provider returns. The provider is stored by
 * the constructor or create() and asked once for every get(), so each result gets whatever
 * ViewUtils the provider hands out at that moment.
 */
package com.fenbevex.android.foodnetwork.util;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentViewUtils_Factory implements Factory {
  private final Provider<ViewUtils> viewUtilsProvider;

  public ContentViewUtils_Factory(Provider<ViewUtils> viewUtilsProvider) {
    this.viewUtilsProvider = viewUtilsProvider;
  }

  @Override public ContentViewUtils get() {
    return provideInstance(viewUtilsProvider);
  }

  public static ContentViewUtils provideInstance(Provider<ViewUtils> viewUtilsProvider) {
    return new ContentViewUtils(viewUtilsProvider.get());
  }

  public static ContentViewUtils_Factory create(Provider<ViewUtils> viewUtilsProvider) {
    return new ContentViewUtils_Factory(viewUtilsProvider);
  }
}
