package com.fenbevex.android.foodnetwork.fragments.chefs.child;

import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionTransformer;

import dagger.MembersInjector;

/**
 * Dagger injector that supplies the recipe collection transformer to ChefsChildPresenter by direct
 * field assignment.
 */
public final class ChefsChildPresenter_MembersInjector implements MembersInjector<ChefsChildPresenter> {

  public static void injectTransformer(
      ChefsChildPresenter instance, RecipeCollectionTransformer transformer) {
    instance.transformer = transformer;
  }
}
