/*
 * Builds AddToRecipeBoxResponseTransformer objects for Dagger. The factory depends on nothing, so
 * create shares one static instance. get delegates to provideInstance, and
 * newAddToRecipeBoxResponseTransformer offers the same no-argument construction to direct callers.
 * Each path allocates a new transformer.
 */
package com.fenbevex.android.foodnetwork.models.dto.responses.recipebox;

import dagger.internal.Factory;

public final class AddToRecipeBoxResponseTransformer_Factory
    implements Factory<AddToRecipeBoxResponseTransformer> {
  private static final AddToRecipeBoxResponseTransformer_Factory INSTANCE =
      new AddToRecipeBoxResponseTransformer_Factory();

  @Override
  public AddToRecipeBoxResponseTransformer get() {
    return provideInstance();
  }

  public static AddToRecipeBoxResponseTransformer provideInstance() {
    return new AddToRecipeBoxResponseTransformer();
  }

  public static AddToRecipeBoxResponseTransformer_Factory create() {
    return INSTANCE;
  }

  public static AddToRecipeBoxResponseTransformer newAddToRecipeBoxResponseTransformer() {
    return new AddToRecipeBoxResponseTransformer();
  }
}
