/*
 * Builds ConfigRecipeBoxTransformer objects for Dagger. The transformer needs no arguments, so one
 * stateless factory instance is shared, and get simply delegates to provideInstance.
 */
package com.fenbevex.android.foodnetwork.models.dto.config.recipebox;

import dagger.internal.Factory;

public final class ConfigRecipeBoxTransformer_Factory
    implements Factory<ConfigRecipeBoxTransformer> {
  private static final ConfigRecipeBoxTransformer_Factory INSTANCE =
      new ConfigRecipeBoxTransformer_Factory();

  @Override
  public ConfigRecipeBoxTransformer get() {
    return provideInstance();
  }

  public static ConfigRecipeBoxTransformer provideInstance() {
    return new ConfigRecipeBoxTransformer();
  }

  /**
   * Returns the shared static factory rather than allocating one, but the transformers it yields
   * are still distinct for each get call.
   */
  public static ConfigRecipeBoxTransformer_Factory create() {
    return INSTANCE;
  }

  public static ConfigRecipeBoxTransformer newConfigRecipeBoxTransformer() {
    return new ConfigRecipeBoxTransformer();
  }
}
