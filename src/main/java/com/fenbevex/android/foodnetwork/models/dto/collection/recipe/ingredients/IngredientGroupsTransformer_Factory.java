/*
 * Supplies IngredientGroupsTransformer objects without any inputs. create() returns the single
 * static INSTANCE, while get() and the two static builders construct a new
 * IngredientGroupsTransformer each time, so nothing is cached.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.ingredients;

import dagger.internal.Factory;

public final class IngredientGroupsTransformer_Factory implements Factory<IngredientGroupsTransformer> {
  private static final IngredientGroupsTransformer_Factory INSTANCE = new IngredientGroupsTransformer_Factory();

  @Override
  public IngredientGroupsTransformer get() {
    return provideInstance();
  }

  public static IngredientGroupsTransformer provideInstance() {
    return new IngredientGroupsTransformer();
  }

  public static IngredientGroupsTransformer_Factory create() {
    return INSTANCE;
  }

  public static IngredientGroupsTransformer newIngredientGroupsTransformer() {
    return new IngredientGroupsTransformer();
  }
}
