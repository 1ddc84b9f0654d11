/*
 * Sets the dialog fragment's mScreenHeight from an Integer provider. The value is unboxed to an
 * int, either in injectMembers or in the static injectMScreenHeight helper.
 */
package com.fenbevex.android.foodnetwork.fragments.recipe;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddToMyRecipeCollectionsDialogFragment_MembersInjector implements MembersInjector<AddToMyRecipeCollectionsDialogFragment> {
  private final Provider<Integer> mScreenHeightProvider;

  public AddToMyRecipeCollectionsDialogFragment_MembersInjector(Provider<Integer> mScreenHeightProvider) {
    assert mScreenHeightProvider != null;
    this.mScreenHeightProvider = mScreenHeightProvider;
  }

  public static MembersInjector<AddToMyRecipeCollectionsDialogFragment> create(Provider<Integer> mScreenHeightProvider) {
    return new AddToMyRecipeCollectionsDialogFragment_MembersInjector(mScreenHeightProvider);
  }

  @Override
  public void injectMembers(AddToMyRecipeCollectionsDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // intValue() unboxes the provided Integer. A provider that returns null makes this throw a
    // NullPointerException after the null-instance check has passed.
    instance.mScreenHeight = mScreenHeightProvider.get().intValue();
  }

  /**
   * Sets only this one field. Unlike injectMembers, it does not check the instance for null first.
   */
  public static void injectMScreenHeight(AddToMyRecipeCollectionsDialogFragment instance,
      Provider<Integer> mScreenHeightProvider) {
    Provider<Integer> provider = mScreenHeightProvider;
    instance.mScreenHeight = provider.get().intValue();
  }
}
