/*
 * Fills the package-private listUtils field of RemoveRecipeFromCollectionOnClickListener. The
 * static injectListUtils is the working entry point, because injectMembers always throws
 * UnsupportedOperationException.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.recipe.collection;

import com.fenbevex.android.foodnetwork.util.ListUtils;

import dagger.MembersInjector;

public final class RemoveRecipeFromCollectionOnClickListener_MembersInjector
    implements MembersInjector<RemoveRecipeFromCollectionOnClickListener> {
  @Override
  public void injectMembers(RemoveRecipeFromCollectionOnClickListener instance) {
    // Members are injected through the static setters below.
    throw new UnsupportedOperationException();
  }

  public static void injectListUtils(
      RemoveRecipeFromCollectionOnClickListener instance, ListUtils listUtils) {
    // A plain assignment with no null check, so the value is stored as given.
    instance.listUtils = listUtils;
  }
}
