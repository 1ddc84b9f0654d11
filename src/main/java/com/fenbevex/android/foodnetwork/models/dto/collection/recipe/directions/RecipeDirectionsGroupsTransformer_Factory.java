/*
 * Supplies RecipeDirectionsGroupsTransformer objects, which need no dependencies, through one
 * shared stateless factory returned by create(). get(), provideInstance() and
 * newRecipeDirectionsGroupsTransformer() each build a fresh transformer on every call, so callers
 * never share an instance through this class.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.directions;

import dagger.internal.Factory;

public final class RecipeDirectionsGroupsTransformer_Factory implements Factory<RecipeDirectionsGroupsTransformer> {
  private static final RecipeDirectionsGroupsTransformer_Factory INSTANCE = new RecipeDirectionsGroupsTransformer_Factory();

  @Override
  public RecipeDirectionsGroupsTransformer get() {
    return provideInstance();
  }

  public static RecipeDirectionsGroupsTransformer provideInstance() {
    return new RecipeDirectionsGroupsTransformer();
  }

  public static RecipeDirectionsGroupsTransformer_Factory create() {
    return INSTANCE;
  }

  public static RecipeDirectionsGroupsTransformer newRecipeDirectionsGroupsTransformer() {
    return new RecipeDirectionsGroupsTransformer();
  }
}
