/*
 * Builds a NavSettingsUtils from a SharingUtils and a WebUtils, both taken from providers the
 * factory stores. get() forwards to the static provideInstance, which callers may also use with
 * their own providers.
 */
package com.fenbevex.android.foodnetwork.util;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavSettingsUtils_Factory implements Factory {
  private final Provider<SharingUtils> sharingUtilsProvider;

  private final Provider<WebUtils> webUtilsProvider;

  public NavSettingsUtils_Factory(Provider<SharingUtils> sharingUtilsProvider,
      Provider<WebUtils> webUtilsProvider) {
    this.sharingUtilsProvider = sharingUtilsProvider;
    this.webUtilsProvider = webUtilsProvider;
  }

  @Override public NavSettingsUtils get() {
    return provideInstance(sharingUtilsProvider, webUtilsProvider);
  }

  public static NavSettingsUtils provideInstance(Provider<SharingUtils> sharingUtilsProvider,
      Provider<WebUtils> webUtilsProvider) {
    // The sharing provider is asked before the web provider, and each get() asks both again.
    return new NavSettingsUtils(sharingUtilsProvider.get(), webUtilsProvider.get());
  }

  public static NavSettingsUtils_Factory create(Provider<SharingUtils> sharingUtilsProvider,
      Provider<WebUtils> webUtilsProvider) {
    return new NavSettingsUtils_Factory(sharingUtilsProvider, webUtilsProvider);
  }
}
