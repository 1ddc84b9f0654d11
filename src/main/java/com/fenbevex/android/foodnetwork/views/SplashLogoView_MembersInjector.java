/*
 * Dagger members injector that writes an image helper into the splash logo view's package-visible
 * imageUtils field, taking the value from a provider supplied once at creation.
 */
package com.fenbevex.android.foodnetwork.views;

import com.fenbevex.android.foodnetwork.util.ImageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashLogoView_MembersInjector implements MembersInjector<SplashLogoView> {
  private final Provider<ImageUtils> imageUtilsProvider;

  public SplashLogoView_MembersInjector(Provider<ImageUtils> imageUtilsProvider) {
    this.imageUtilsProvider = imageUtilsProvider;
  }

  public static MembersInjector<SplashLogoView> create(Provider<ImageUtils> imageUtilsProvider) {
      return new SplashLogoView_MembersInjector(imageUtilsProvider);
  }

  @Override
  public void injectMembers(SplashLogoView instance) {
    // The provider is asked on every call, so each view passed in gets whatever value the provider
    // returns at that moment.
    injectImageUtils(instance, imageUtilsProvider.get());
  }

  public static void injectImageUtils(SplashLogoView instance, ImageUtils imageUtils) {
    instance.imageUtils = imageUtils;
  }
}
