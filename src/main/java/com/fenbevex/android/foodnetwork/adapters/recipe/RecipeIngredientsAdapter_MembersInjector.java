/*
 * Sets the ViewUtils field of a RecipeIngredientsAdapter through the static injectViewUtils; the
 * instance method injectMembers throws UnsupportedOperationException, so only the static path
 * assigns the field.
 */
package com.fenbevex.android.foodnetwork.adapters.recipe;

import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

public final class RecipeIngredientsAdapter_MembersInjector implements MembersInjector<RecipeIngredientsAdapter> {
  @Override
  public void injectMembers(RecipeIngredientsAdapter instance) {
    // Members are injected through the static setter below.
    throw new UnsupportedOperationException();
  }

  public static void injectViewUtils(RecipeIngredientsAdapter instance, ViewUtils viewUtils) {
    instance.viewUtils = viewUtils;
  }
}
