/*
 * Fills SystemUtils and ColumnCountUtils on a RecipeDetailYouMightAlsoLikeCard from two Dagger
 * providers. injectMembers asks each provider for a value and stores it with the matching static
 * setter, and either setter can also be called alone.
 */
package com.fenbevex.android.foodnetwork.views.recipe;

import com.fenbevex.android.foodnetwork.util.ColumnCountUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeDetailYouMightAlsoLikeCard_MembersInjector implements MembersInjector<RecipeDetailYouMightAlsoLikeCard> {
  private final Provider<SystemUtils> mSystemUtilsProvider;

  private final Provider<ColumnCountUtils> mColumnCountUtilsProvider;

  public RecipeDetailYouMightAlsoLikeCard_MembersInjector(
      Provider<SystemUtils> mSystemUtilsProvider,
      Provider<ColumnCountUtils> mColumnCountUtilsProvider) {
    this.mSystemUtilsProvider = mSystemUtilsProvider;
    this.mColumnCountUtilsProvider = mColumnCountUtilsProvider;
  }

  public static MembersInjector<RecipeDetailYouMightAlsoLikeCard> create(Provider<SystemUtils> mSystemUtilsProvider, Provider<ColumnCountUtils> mColumnCountUtilsProvider) {
    return new RecipeDetailYouMightAlsoLikeCard_MembersInjector(mSystemUtilsProvider, mColumnCountUtilsProvider);
  }

  @Override
  public void injectMembers(RecipeDetailYouMightAlsoLikeCard instance) {
    // Both fields must be set before init runs after inflation, because init reads SystemUtils
    // and, on tablets, ColumnCountUtils.
    injectMSystemUtils(instance, mSystemUtilsProvider.get());
    injectMColumnCountUtils(instance, mColumnCountUtilsProvider.get());
  }

  /**
   * Plain assignment with no null check, so a null value leaves the field null.
   */
  public static void injectMSystemUtils(RecipeDetailYouMightAlsoLikeCard instance, SystemUtils mSystemUtils) {
    instance.mSystemUtils = mSystemUtils;
  }

  public static void injectMColumnCountUtils(RecipeDetailYouMightAlsoLikeCard instance, ColumnCountUtils mColumnCountUtils) {
    instance.mColumnCountUtils = mColumnCountUtils;
  }
}
