/*
 * Supplies the ViewUtils dependency to a SelectedFiltersBarView by setting its mViewUtils field
 * from a provider. Both the instance method and the static method call the provider's get once for
 * each injection.
 */
package com.fenbevex.android.foodnetwork.views;

import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectedFiltersBarView_MembersInjector
    implements MembersInjector<SelectedFiltersBarView> {
  private final Provider<ViewUtils> mViewUtilsProvider;

  public SelectedFiltersBarView_MembersInjector(Provider<ViewUtils> mViewUtilsProvider) {
    // This check runs only when assertions are enabled.
    assert mViewUtilsProvider != null;
    this.mViewUtilsProvider = mViewUtilsProvider;
  }

  public static MembersInjector<SelectedFiltersBarView> create(
      Provider<ViewUtils> mViewUtilsProvider) {
    return new SelectedFiltersBarView_MembersInjector(mViewUtilsProvider);
  }

  @Override
  public void injectMembers(SelectedFiltersBarView instance) {
    // Fails fast on a null target, before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mViewUtils = mViewUtilsProvider.get();
  }

  public static void injectMViewUtils(
      SelectedFiltersBarView instance, Provider<ViewUtils> mViewUtilsProvider) {
    instance.mViewUtils = mViewUtilsProvider.get();
  }
}
