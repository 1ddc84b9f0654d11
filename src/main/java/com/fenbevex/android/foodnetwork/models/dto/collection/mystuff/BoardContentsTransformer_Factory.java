/*
 * Builds BoardContentsTransformer objects for Dagger from three transformer dependencies: a
 * VideoTransformer, a RecipeCollectionItemTransformer and a HomeChildTransformer. The factory
 * stores the three Provider references at construction and resolves them only when get() passes
 * them to the static provideInstance(). Each call makes a new BoardContentsTransformer. create()
 * wraps providers into a factory, and newBoardContentsTransformer() builds from ready objects.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.mystuff;

import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeChildTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoTransformer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BoardContentsTransformer_Factory implements Factory<BoardContentsTransformer> {
  private final Provider<VideoTransformer> videoTransformerProvider;

  private final Provider<RecipeCollectionItemTransformer>
      recipeCollectionItemTransformerProvider;

  /**
   * Supplies a HomeChildTransformer even though the field name mentions a recipe collection
   * transformer; it fills the constructor's third slot.
   */
  private final Provider<HomeChildTransformer> recipeCollectionTransformerProvider;

  public BoardContentsTransformer_Factory(
      Provider<VideoTransformer> videoTransformerProvider,
      Provider<RecipeCollectionItemTransformer> recipeCollectionItemTransformerProvider,
      Provider<HomeChildTransformer> recipeCollectionTransformerProvider) {
    this.videoTransformerProvider = videoTransformerProvider;
    this.recipeCollectionItemTransformerProvider = recipeCollectionItemTransformerProvider;
    this.recipeCollectionTransformerProvider = recipeCollectionTransformerProvider;
  }

  @Override
  public BoardContentsTransformer get() {
    return provideInstance(
        videoTransformerProvider,
        recipeCollectionItemTransformerProvider,
        recipeCollectionTransformerProvider);
  }

  public static BoardContentsTransformer provideInstance(
      Provider<VideoTransformer> videoTransformerProvider,
      Provider<RecipeCollectionItemTransformer> recipeCollectionItemTransformerProvider,
      Provider<HomeChildTransformer> recipeCollectionTransformerProvider) {
    // Arguments resolve in the order video, recipe item, then home child, matching the
    // constructor's parameter order; each provider is asked once per call.
    return new BoardContentsTransformer(
        videoTransformerProvider.get(),
        recipeCollectionItemTransformerProvider.get(),
        recipeCollectionTransformerProvider.get());
  }

  /**
   * Wraps the providers without resolving them.
   */
  public static BoardContentsTransformer_Factory create(
      Provider<VideoTransformer> videoTransformerProvider,
      Provider<RecipeCollectionItemTransformer> recipeCollectionItemTransformerProvider,
      Provider<HomeChildTransformer> recipeCollectionTransformerProvider) {
    return new BoardContentsTransformer_Factory(
        videoTransformerProvider,
        recipeCollectionItemTransformerProvider,
        recipeCollectionTransformerProvider);
  }

  /**
   * The numbered parameter names follow the same order: transformer is the VideoTransformer,
   * transformer1 the RecipeCollectionItemTransformer and transformer2 the HomeChildTransformer.
   */
  public static BoardContentsTransformer newBoardContentsTransformer(
      VideoTransformer transformer,
      RecipeCollectionItemTransformer transformer1,
      HomeChildTransformer transformer2) {
    return new BoardContentsTransformer(transformer, transformer1, transformer2);
  }
}
