/*
 * Dagger factory for RecipeCollectionTransformer, which depends on a
 * RecipeCollectionItemTransformer and a ContentItemUtils. get routes through provideInstance,
 * resolving both providers and constructing a fresh transformer on every call. create builds the
 * factory from providers, while newRecipeCollectionTransformer takes already-resolved values.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection;

import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemTransformer;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecipeCollectionTransformer_Factory implements Factory<RecipeCollectionTransformer> {
  /**
   * Held as a provider so the item transformer is obtained at each get, not when the factory is
   * created.
   */
  private final Provider<RecipeCollectionItemTransformer> mRecipeCollectionItemTransformerProvider;

  private final Provider<ContentItemUtils> mContentItemUtilsProvider;

  public RecipeCollectionTransformer_Factory(
      Provider<RecipeCollectionItemTransformer> mRecipeCollectionItemTransformerProvider,
      Provider<ContentItemUtils> mContentItemUtilsProvider) {
    this.mRecipeCollectionItemTransformerProvider = mRecipeCollectionItemTransformerProvider;
    this.mContentItemUtilsProvider = mContentItemUtilsProvider;
  }

  @Override
  public RecipeCollectionTransformer get() {
    // No instance is cached here, so two get calls yield two distinct transformers.
    return provideInstance(mRecipeCollectionItemTransformerProvider, mContentItemUtilsProvider);
  }

  public static RecipeCollectionTransformer provideInstance(
      Provider<RecipeCollectionItemTransformer> mRecipeCollectionItemTransformerProvider,
      Provider<ContentItemUtils> mContentItemUtilsProvider) {
    // The item transformer provider is queried first, then ContentItemUtils; a failure in either
    // propagates before construction.
    return new RecipeCollectionTransformer(mRecipeCollectionItemTransformerProvider.get(), mContentItemUtilsProvider.get());
  }

  public static RecipeCollectionTransformer_Factory create(
      Provider<RecipeCollectionItemTransformer> mRecipeCollectionItemTransformerProvider,
      Provider<ContentItemUtils> mContentItemUtilsProvider) {
    // Creating the factory resolves nothing; the providers are only called later, through get.
    return new RecipeCollectionTransformer_Factory(mRecipeCollectionItemTransformerProvider, mContentItemUtilsProvider);
  }

  public static RecipeCollectionTransformer newRecipeCollectionTransformer(
      RecipeCollectionItemTransformer mRecipeCollectionItemTransformer,
      ContentItemUtils mContentItemUtils) {
    // Direct construction for callers that already hold both dependencies.
    return new RecipeCollectionTransformer(mRecipeCollectionItemTransformer, mContentItemUtils);
  }
}
