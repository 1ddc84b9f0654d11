/*
 * Builds RecipeVideoTransformer objects for Dagger's object graph by implementing its Factory
 * interface. The factory keeps two Provider references. Each get() call takes one
 * RecipeCollectionItemTransformer and one ConfigPresentationProvider from them and passes both, in
 * that order, to the RecipeVideoTransformer constructor. Static create() wraps providers in a new
 * factory, while newRecipeVideoTransformer() builds the object straight from instances the caller
 * already holds.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.video;

import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecipeVideoTransformer_Factory implements Factory<RecipeVideoTransformer> {
  /**
   * The factory calls this provider again on every get(). Whether the provider returns a fresh or
   * a shared instance is up to the provider, not this factory.
   */
  private final Provider<RecipeCollectionItemTransformer> mRecipeCollectionItemTransformerProvider;

  private final Provider<ConfigPresentationProvider> mConfigPresentationProvider;

  public RecipeVideoTransformer_Factory(
      Provider<RecipeCollectionItemTransformer> mRecipeCollectionItemTransformerProvider,
      Provider<ConfigPresentationProvider> mConfigPresentationProvider) {
    this.mRecipeCollectionItemTransformerProvider = mRecipeCollectionItemTransformerProvider;
    this.mConfigPresentationProvider = mConfigPresentationProvider;
  }

  @Override
  public RecipeVideoTransformer get() {
    // Nothing is cached here, so each call builds a new RecipeVideoTransformer.
    return provideInstance(
        mRecipeCollectionItemTransformerProvider, mConfigPresentationProvider);
  }

  public static RecipeVideoTransformer provideInstance(
      Provider<RecipeCollectionItemTransformer> mRecipeCollectionItemTransformerProvider,
      Provider<ConfigPresentationProvider> mConfigPresentationProvider) {
    return new RecipeVideoTransformer(
        mRecipeCollectionItemTransformerProvider.get(), mConfigPresentationProvider.get());
  }

  public static RecipeVideoTransformer_Factory create(
      Provider<RecipeCollectionItemTransformer> mRecipeCollectionItemTransformerProvider,
      Provider<ConfigPresentationProvider> mConfigPresentationProvider) {
    return new RecipeVideoTransformer_Factory(
        mRecipeCollectionItemTransformerProvider, mConfigPresentationProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold both dependencies.
   */
  public static RecipeVideoTransformer newRecipeVideoTransformer(
      RecipeCollectionItemTransformer mRecipeCollectionItemTransformer,
      ConfigPresentationProvider mConfigPresentationProvider) {
    return new RecipeVideoTransformer(
        mRecipeCollectionItemTransformer, mConfigPresentationProvider);
  }
}
