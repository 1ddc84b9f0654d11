/*
 * Supplies a FadingAppbarLayout with its DensityUtils and ViewUtils through Dagger's
 * MembersInjector contract. create stores one provider for each dependency, and injectMembers
 * takes a fresh value from each and writes it into the layout's fields, which the fade
 * calculations read when the offset changes.
 */
package com.fenbevex.android.foodnetwork.views;

import com.fenbevex.android.foodnetwork.util.DensityUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FadingAppbarLayout_MembersInjector implements MembersInjector<FadingAppbarLayout> {
  private final Provider<DensityUtils> mDensityUtilsProvider;

  private final Provider<ViewUtils> mViewUtilsProvider;

  public FadingAppbarLayout_MembersInjector(Provider<DensityUtils> mDensityUtilsProvider,
      Provider<ViewUtils> mViewUtilsProvider) {
    this.mDensityUtilsProvider = mDensityUtilsProvider;
    this.mViewUtilsProvider = mViewUtilsProvider;
  }

  public static MembersInjector<FadingAppbarLayout> create(
      Provider<DensityUtils> mDensityUtilsProvider,
      Provider<ViewUtils> mViewUtilsProvider) {
    return new FadingAppbarLayout_MembersInjector(mDensityUtilsProvider, mViewUtilsProvider);
  }

  @Override
  public void injectMembers(FadingAppbarLayout instance) {
    // Injects DensityUtils first, then ViewUtils; each value comes from a separate Provider.get on
    // every call.
    injectMDensityUtils(instance, mDensityUtilsProvider.get());
    injectMViewUtils(instance, mViewUtilsProvider.get());
  }

  public static void injectMDensityUtils(FadingAppbarLayout instance, DensityUtils mDensityUtils) {
    instance.mDensityUtils = mDensityUtils;
  }

  public static void injectMViewUtils(FadingAppbarLayout instance, ViewUtils mViewUtils) {
    instance.mViewUtils = mViewUtils;
  }
}
