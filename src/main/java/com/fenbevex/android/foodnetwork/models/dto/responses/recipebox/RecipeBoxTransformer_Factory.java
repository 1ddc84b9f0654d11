/*
 * Produces RecipeBoxTransformer objects for Dagger. create hands out a single static factory, and
 * every get call goes through provideInstance to construct a new, uncached transformer with the
 * no-argument constructor.
 */
package com.fenbevex.android.foodnetwork.models.dto.responses.recipebox;

import dagger.internal.Factory;

public final class RecipeBoxTransformer_Factory implements Factory<RecipeBoxTransformer> {
  private static final RecipeBoxTransformer_Factory INSTANCE = new RecipeBoxTransformer_Factory();

  @Override
  public RecipeBoxTransformer get() {
    return provideInstance();
  }

  public static RecipeBoxTransformer provideInstance() {
    return new RecipeBoxTransformer();
  }

  public static RecipeBoxTransformer_Factory create() {
    return INSTANCE;
  }

  public static RecipeBoxTransformer newRecipeBoxTransformer() {
    return new RecipeBoxTransformer();
  }
}
