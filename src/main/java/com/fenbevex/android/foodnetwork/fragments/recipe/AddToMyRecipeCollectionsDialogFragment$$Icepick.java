/*
 * Saves two serializable presentation fields of the dialog fragment into a Bundle and restores
 * them from one. Each key is the field name, passed to H together with its fixed prefix string.
 */
package com.fenbevex.android.foodnetwork.fragments.recipe;

import android.os.Bundle;

import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyRecipeCollectionsPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.RecipeDetailPresentation;

import icepick.Injector;

public class AddToMyRecipeCollectionsDialogFragment$$Icepick<T extends AddToMyRecipeCollectionsDialogFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("com.fenbevex.android.foodnetwork.fragments.recipe.AddToMyRecipeCollectionsDialogFragment$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    // A null bundle means there is no saved state, so both fields and the superclass state are
    // left as they are.
    if (state == null) return;
    target.mRecipeDetailPresentation = (RecipeDetailPresentation) H.getSerializable(state, "mRecipeDetailPresentation");
    target.mMyCollectionsPresentation = (MyRecipeCollectionsPresentation) H.getSerializable(state, "mMyCollectionsPresentation");
    // The subclass reads its keys first and then defers to the parent injector. The casts above
    // throw ClassCastException if a key holds a value of another type.
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // Saving runs the parent first, the mirror of restore. The two fields must hold Serializable
    // values, or null, to be stored.
    super.save(target, state);
    H.putSerializable(state, "mRecipeDetailPresentation", target.mRecipeDetailPresentation);
    H.putSerializable(state, "mMyCollectionsPresentation", target.mMyCollectionsPresentation);
  }
}
