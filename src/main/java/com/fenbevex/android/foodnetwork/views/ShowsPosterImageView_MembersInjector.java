/*
 * Dagger members injector that writes a view helper and a system helper into the poster view's
 * package-visible fields. The providers are given once at creation, and each injectMembers call
 * asks both for a value, so whether instances are shared depends on how the providers are scoped.
 */
package com.fenbevex.android.foodnetwork.views;

import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowsPosterImageView_MembersInjector implements MembersInjector<ShowsPosterImageView> {
  private final Provider<ViewUtils> mViewUtilsProvider;

  private final Provider<SystemUtils> mSystemUtilsProvider;

  public ShowsPosterImageView_MembersInjector(Provider<ViewUtils> mViewUtilsProvider, Provider<SystemUtils> mSystemUtilsProvider) {
    this.mViewUtilsProvider = mViewUtilsProvider;
    this.mSystemUtilsProvider = mSystemUtilsProvider;
  }

  public static MembersInjector<ShowsPosterImageView> create(Provider<ViewUtils> mViewUtilsProvider, Provider<SystemUtils> mSystemUtilsProvider) {
      return new ShowsPosterImageView_MembersInjector(mViewUtilsProvider, mSystemUtilsProvider);
  }

  @Override
  public void injectMembers(ShowsPosterImageView instance) {
    // The poster view's onMeasure reads both fields, so both must be written before it first
    // measures.
    injectMViewUtils(instance, mViewUtilsProvider.get());
    injectMSystemUtils(instance, mSystemUtilsProvider.get());
  }

  public static void injectMViewUtils(ShowsPosterImageView instance, ViewUtils mViewUtils) {
    instance.mViewUtils = mViewUtils;
  }

  public static void injectMSystemUtils(ShowsPosterImageView instance, SystemUtils mSystemUtils) {
    instance.mSystemUtils = mSystemUtils;
  }
}
