package com.fenbevex.android.foodnetwork.interfaces.analytics.recipe.collection;

import com.fenbevex.android.foodnetwork.util.ListUtils;

import dagger.MembersInjector;

/**
 * Writes listUtils directly into the package-visible field. It must run before getActionData,
 * which dereferences listUtils.
 */
public final class RemoveRecipeFromCollectionOnClickListener_MembersInjector
    implements MembersInjector<RemoveRecipeFromCollectionOnClickListener> {

  public static void injectListUtils(
      RemoveRecipeFromCollectionOnClickListener instance, ListUtils listUtils) {
    instance.listUtils = listUtils;
  }
}
