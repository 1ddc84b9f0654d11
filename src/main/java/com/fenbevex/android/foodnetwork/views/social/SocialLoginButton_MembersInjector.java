/*
 * Fills SocialLoginButton's two @Inject fields from a pair of providers, for use as a
 * MembersInjector. injectMembers asks each provider for a value on every call, so the provider
 * decides whether buttons share instances. The static writers assign the fields directly, and
 * because those fields are package-private they can only be written from this package.
 */
package com.fenbevex.android.foodnetwork.views.social;

import com.fenbevex.android.foodnetwork.gigya.GigyaAPIManager;
import com.fenbevex.android.foodnetwork.util.ImageUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialLoginButton_MembersInjector implements MembersInjector<SocialLoginButton> {
  private final Provider<ImageUtils> mImageUtilsProvider;
  private final Provider<GigyaAPIManager> mGigyaAPIManagerProvider;

  public SocialLoginButton_MembersInjector(
      Provider<ImageUtils> mImageUtilsProvider,
      Provider<GigyaAPIManager> mGigyaAPIManagerProvider) {
    this.mImageUtilsProvider = mImageUtilsProvider;
    this.mGigyaAPIManagerProvider = mGigyaAPIManagerProvider;
  }

  public static MembersInjector<SocialLoginButton> create(
      Provider<ImageUtils> mImageUtilsProvider,
      Provider<GigyaAPIManager> mGigyaAPIManagerProvider) {
    return new SocialLoginButton_MembersInjector(mImageUtilsProvider, mGigyaAPIManagerProvider);
  }

  @Override
  public void injectMembers(SocialLoginButton instance) {
    // Each provider's get runs once per injected button, with the image utils first and the API
    // manager second.
    injectMImageUtils(instance, mImageUtilsProvider.get());
    injectMGigyaAPIManager(instance, mGigyaAPIManagerProvider.get());
  }

  public static void injectMImageUtils(SocialLoginButton instance, ImageUtils mImageUtils) {
    instance.mImageUtils = mImageUtils;
  }

  public static void injectMGigyaAPIManager(
      SocialLoginButton instance, GigyaAPIManager mGigyaAPIManager) {
    instance.mGigyaAPIManager = mGigyaAPIManager;
  }
}
