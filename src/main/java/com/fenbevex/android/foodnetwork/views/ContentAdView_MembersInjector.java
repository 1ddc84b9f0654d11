/*
 * Supplies a ContentAdView with its ViewUtils dependency through Dagger's MembersInjector
 * contract. create wraps a provider, and injectMembers takes one ViewUtils from it and writes it
 * straight into the view's package-visible field.
 */
package com.fenbevex.android.foodnetwork.views;

import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentAdView_MembersInjector implements MembersInjector<ContentAdView> {
  private final Provider<ViewUtils> mViewUtilsProvider;

  public ContentAdView_MembersInjector(Provider<ViewUtils> mViewUtilsProvider) {
    this.mViewUtilsProvider = mViewUtilsProvider;
  }

  public static MembersInjector<ContentAdView> create(Provider<ViewUtils> mViewUtilsProvider) {
    return new ContentAdView_MembersInjector(mViewUtilsProvider);
  }

  @Override
  public void injectMembers(ContentAdView instance) {
    // Provider.get runs on every injection, so whether views share one ViewUtils depends on how
    // the provider is scoped.
    injectMViewUtils(instance, mViewUtilsProvider.get());
  }

  public static void injectMViewUtils(ContentAdView instance, ViewUtils mViewUtils) {
    instance.mViewUtils = mViewUtils;
  }
}
