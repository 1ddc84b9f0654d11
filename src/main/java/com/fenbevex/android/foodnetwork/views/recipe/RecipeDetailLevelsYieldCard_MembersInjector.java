/*
 * Fills the two helper fields of a RecipeDetailLevelsYieldCard from providers. The constructor and
 * create only store the providers. injectMembers asks each provider for a value when it is called
 * and passes it to a static setter, which writes the package-private field directly.
 */
package com.fenbevex.android.foodnetwork.views.recipe;

import com.fenbevex.android.foodnetwork.util.PresentationTextUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeDetailLevelsYieldCard_MembersInjector
    implements MembersInjector<RecipeDetailLevelsYieldCard> {
  /**
   * Asked for a value once per injectMembers call; whether it hands back a shared or a new
   * instance depends on how it was bound.
   */
  private final Provider<PresentationTextUtils> mPresentationTextUtilsProvider;
  private final Provider<ViewUtils> mViewUtilsProvider;

  public RecipeDetailLevelsYieldCard_MembersInjector(
      Provider<PresentationTextUtils> mPresentationTextUtilsProvider,
      Provider<ViewUtils> mViewUtilsProvider) {
    this.mPresentationTextUtilsProvider = mPresentationTextUtilsProvider;
    this.mViewUtilsProvider = mViewUtilsProvider;
  }

  public static MembersInjector<RecipeDetailLevelsYieldCard> create(
      Provider<PresentationTextUtils> mPresentationTextUtilsProvider,
      Provider<ViewUtils> mViewUtilsProvider) {
    return new RecipeDetailLevelsYieldCard_MembersInjector(
        mPresentationTextUtilsProvider, mViewUtilsProvider);
  }

  @Override
  public void injectMembers(RecipeDetailLevelsYieldCard instance) {
    // Both fields are filled before injectMembers returns, so the card's constructor has both
    // helpers when it finishes.
    injectMPresentationTextUtils(instance, mPresentationTextUtilsProvider.get());
    injectMViewUtils(instance, mViewUtilsProvider.get());
  }

  /**
   * Static, so a value obtained elsewhere can be written without a provider; the field is assigned
   * as given.
   */
  public static void injectMPresentationTextUtils(
      RecipeDetailLevelsYieldCard instance, PresentationTextUtils mPresentationTextUtils) {
    instance.mPresentationTextUtils = mPresentationTextUtils;
  }

  public static void injectMViewUtils(
      RecipeDetailLevelsYieldCard instance, ViewUtils mViewUtils) {
    instance.mViewUtils = mViewUtils;
  }
}
