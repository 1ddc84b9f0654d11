/*
 * Dagger members injector that writes a density helper into the underline text view's
 * package-visible field, from a provider given once at creation.
 */
package com.fenbevex.android.foodnetwork.views;

import com.fenbevex.android.foodnetwork.util.DensityUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnderlineTextView_MembersInjector implements MembersInjector<UnderlineTextView> {
  private final Provider<DensityUtils> mDensityUtilsProvider;

  public UnderlineTextView_MembersInjector(Provider<DensityUtils> mDensityUtilsProvider) {
    this.mDensityUtilsProvider = mDensityUtilsProvider;
  }

  public static MembersInjector<UnderlineTextView> create(Provider<DensityUtils> mDensityUtilsProvider) {
      return new UnderlineTextView_MembersInjector(mDensityUtilsProvider);
  }

  @Override
  public void injectMembers(UnderlineTextView instance) {
    // The view converts dp to px with this helper both when setting the underline width and when
    // drawing, so it must be set before either runs.
    injectMDensityUtils(instance, mDensityUtilsProvider.get());
  }

  public static void injectMDensityUtils(UnderlineTextView instance, DensityUtils mDensityUtils) {
    instance.mDensityUtils = mDensityUtils;
  }
}
