/*
 * Saves the presenter's five string state fields into a Bundle and restores them, each under a key
 * equal to its field name, so save and restore must use matching keys. restore returns at once on
 * a null Bundle, leaving every field unchanged. Otherwise restore reads its own fields before the
 * base class's, while save writes the base class's state first.
 */
package com.fenbevex.android.foodnetwork.activities.recipe;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

// Generated code from Icepick. Do not modify!
public class RecipeDetailPresenter$$Icepick<T extends RecipeDetailPresenter> extends com.fenbevex.android.foodnetwork.fragments.ContentPresenter$$Icepick<T> {
  private static final java.util.Map<String, Bundler<?>> BUNDLERS = new java.util.HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailPresenter$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.mRecipeCollectionPath = H.getString(state, "mRecipeCollectionPath");
    target.mPresentationId = H.getString(state, "mPresentationId");
    target.mCheckRecipeBoxLink = H.getString(state, "mCheckRecipeBoxLink");
    target.mRecipeBoxId = H.getString(state, "mRecipeBoxId");
    target.mTitle = H.getString(state, "mTitle");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mRecipeCollectionPath", target.mRecipeCollectionPath);
    H.putString(state, "mPresentationId", target.mPresentationId);
    H.putString(state, "mCheckRecipeBoxLink", target.mCheckRecipeBoxLink);
    H.putString(state, "mRecipeBoxId", target.mRecipeBoxId);
    H.putString(state, "mTitle", target.mTitle);
  }

}
