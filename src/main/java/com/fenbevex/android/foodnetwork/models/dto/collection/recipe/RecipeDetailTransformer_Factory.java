/*
 * Builds RecipeDetailTransformer instances from sixteen Provider handles. The constructor or
 * create() stores the handles, and each get() passes them to the static provideInstance, which
 * calls every handle's get() and passes the results by position to the RecipeDetailTransformer
 * constructor. The factory holds no other state, so one factory can be asked for transformers
 * again and again, and each get() builds a new object. newRecipeDetailTransformer skips the
 * Provider layer for callers that already hold the sixteen dependencies. The rating, ingredient,
 * directions and reviews summary transformers each have a factory of their own in the related
 * packages.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe;

import android.content.Context;

import com.fenbevex.android.foodnetwork.database.legacy.LegacyDatabase;
import com.fenbevex.android.foodnetwork.models.dto.collection.chef.item.ChefItemTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.rating.RatingTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.directions.RecipeDirectionsGroupsTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.ingredients.IngredientGroupsTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews.RecipeReviewsSummaryTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.video.RecipeVideoTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.shows.item.ShowsItemTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;
import com.fenbevex.android.foodnetwork.util.DateUtils;
import com.fenbevex.android.foodnetwork.util.FileUtils;
import com.fenbevex.android.foodnetwork.util.ListUtils;
import com.fenbevex.android.foodnetwork.util.TextUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecipeDetailTransformer_Factory implements Factory<RecipeDetailTransformer> {
  /**
   * Holds the Android Context handle. Like every other field here, it is final, set once in the
   * constructor and only read by get(), so the factory cannot change after it is built.
   */
  private final Provider<Context> mContextProvider;

  private final Provider<ContentItemUtils> mContentItemUtilsProvider;

  private final Provider<DateUtils> mDateUtilsProvider;

  private final Provider<TextUtils> mTextUtilsProvider;

  /**
   * IngredientGroupsTransformer_Factory, which needs no inputs, can back this handle; that factory
   * yields a new transformer on each get().
   */
  private final Provider<IngredientGroupsTransformer> mIngredientsGroupTransformerProvider;

  /**
   * RecipeDirectionsGroupsTransformer_Factory can back this handle in the same way, building a new
   * directions transformer on each get().
   */
  private final Provider<RecipeDirectionsGroupsTransformer> mRecipeDirectionsGroupTransformerProvider;

  private final Provider<RecipeVideoTransformer> mRecipeVideoTransformerProvider;

  private final Provider<RecipeCollectionItemTransformer> mRecipeCollectionItemTransformerProvider;

  /**
   * RecipeReviewsSummaryTransformer is constructed with a RatingTransformer of its own, so one
   * detail build can pull a rating transformer through this handle and also through the rating
   * handle below.
   */
  private final Provider<RecipeReviewsSummaryTransformer> mRecipeReviewsSummaryTransformerProvider;

  /**
   * The field name lacks the Provider suffix its siblings carry, but it is still a Provider
   * handle, and its get() returns a ConfigPresentationProvider.
   */
  private final Provider<ConfigPresentationProvider> mConfigPresentationProvider;

  private final Provider<ChefItemTransformer> mChefItemTransformerProvider;

  /**
   * If this handle wraps RatingTransformer_Factory directly, each detail transformer receives a
   * distinct RatingTransformer, separate from the one given to the reviews summary transformer.
   */
  private final Provider<RatingTransformer> mRatingTransformerProvider;

  private final Provider<FileUtils> mFileUtilsProvider;

  private final Provider<LegacyDatabase> mLegacyDatabaseProvider;

  private final Provider<ListUtils> mListUtilsProvider;

  private final Provider<ShowsItemTransformer> mShowsItemTransformerProvider;

  /**
   * Stores the handles without calling get() on any of them, so building the factory resolves
   * nothing. A null handle is accepted here and only fails with a NullPointerException when get()
   * later dereferences it.
   */
  public RecipeDetailTransformer_Factory(Provider<Context> mContextProvider,
                                         Provider<ContentItemUtils> mContentItemUtilsProvider, Provider<DateUtils> mDateUtilsProvider,
                                         Provider<TextUtils> mTextUtilsProvider,
                                         Provider<IngredientGroupsTransformer> mIngredientsGroupTransformerProvider,
                                         Provider<RecipeDirectionsGroupsTransformer> mRecipeDirectionsGroupTransformerProvider,
                                         Provider<RecipeVideoTransformer> mRecipeVideoTransformerProvider,
                                         Provider<RecipeCollectionItemTransformer> mRecipeCollectionItemTransformerProvider,
                                         Provider<RecipeReviewsSummaryTransformer> mRecipeReviewsSummaryTransformerProvider,
                                         Provider<ConfigPresentationProvider> mConfigPresentationProvider,
                                         Provider<ChefItemTransformer> mChefItemTransformerProvider,
                                         Provider<RatingTransformer> mRatingTransformerProvider, Provider<FileUtils> mFileUtilsProvider,
                                         Provider<LegacyDatabase> mLegacyDatabaseProvider, Provider<ListUtils> mListUtilsProvider,
                                         Provider<ShowsItemTransformer> mShowsItemTransformerProvider) {
    this.mContextProvider = mContextProvider;
    this.mContentItemUtilsProvider = mContentItemUtilsProvider;
    this.mDateUtilsProvider = mDateUtilsProvider;
    this.mTextUtilsProvider = mTextUtilsProvider;
    this.mIngredientsGroupTransformerProvider = mIngredientsGroupTransformerProvider;
    this.mRecipeDirectionsGroupTransformerProvider = mRecipeDirectionsGroupTransformerProvider;
    this.mRecipeVideoTransformerProvider = mRecipeVideoTransformerProvider;
    this.mRecipeCollectionItemTransformerProvider = mRecipeCollectionItemTransformerProvider;
    this.mRecipeReviewsSummaryTransformerProvider = mRecipeReviewsSummaryTransformerProvider;
    this.mConfigPresentationProvider = mConfigPresentationProvider;
    this.mChefItemTransformerProvider = mChefItemTransformerProvider;
    this.mRatingTransformerProvider = mRatingTransformerProvider;
    this.mFileUtilsProvider = mFileUtilsProvider;
    this.mLegacyDatabaseProvider = mLegacyDatabaseProvider;
    this.mListUtilsProvider = mListUtilsProvider;
    this.mShowsItemTransformerProvider = mShowsItemTransformerProvider;
  }

  /**
   * Delegates to provideInstance with the stored handles, so the instance path and the static path
   * share one construction routine.
   */
  @Override
  public RecipeDetailTransformer get() {
    return provideInstance(mContextProvider, mContentItemUtilsProvider, mDateUtilsProvider,
        mTextUtilsProvider, mIngredientsGroupTransformerProvider,
        mRecipeDirectionsGroupTransformerProvider, mRecipeVideoTransformerProvider,
        mRecipeCollectionItemTransformerProvider, mRecipeReviewsSummaryTransformerProvider,
        mConfigPresentationProvider, mChefItemTransformerProvider, mRatingTransformerProvider,
        mFileUtilsProvider, mLegacyDatabaseProvider, mListUtilsProvider, mShowsItemTransformerProvider);
  }

  /**
   * Resolves all sixteen handles in parameter order, because Java evaluates constructor arguments
   * from left to right. If one handle's get() throws, the handles after it are never called and no
   * RecipeDetailTransformer is created.
   */
  public static RecipeDetailTransformer provideInstance(Provider<Context> mContextProvider,
                                                       Provider<ContentItemUtils> mContentItemUtilsProvider,
                                                       Provider<DateUtils> mDateUtilsProvider,
                                                       Provider<TextUtils> mTextUtilsProvider,
                                                       Provider<IngredientGroupsTransformer> mIngredientsGroupTransformerProvider,
                                                       Provider<RecipeDirectionsGroupsTransformer> mRecipeDirectionsGroupTransformerProvider,
                                                       Provider<RecipeVideoTransformer> mRecipeVideoTransformerProvider,
                                                       Provider<RecipeCollectionItemTransformer> mRecipeCollectionItemTransformerProvider,
                                                       Provider<RecipeReviewsSummaryTransformer> mRecipeReviewsSummaryTransformerProvider,
                                                       Provider<ConfigPresentationProvider> mConfigPresentationProvider,
                                                       Provider<ChefItemTransformer> mChefItemTransformerProvider,
                                                       Provider<RatingTransformer> mRatingTransformerProvider,
                                                       Provider<FileUtils> mFileUtilsProvider,
                                                       Provider<LegacyDatabase> mLegacyDatabaseProvider,
                                                       Provider<ListUtils> mListUtilsProvider,
                                                       Provider<ShowsItemTransformer> mShowsItemTransformerProvider) {
    // The argument order must match the RecipeDetailTransformer constructor. Because all sixteen
    // types differ, an argument in the wrong place is a compile error rather than silent
    // miswiring.
    return new RecipeDetailTransformer(mContextProvider.get(), mContentItemUtilsProvider.get(),
        mDateUtilsProvider.get(), mTextUtilsProvider.get(), mIngredientsGroupTransformerProvider.get(), mRecipeDirectionsGroupTransformerProvider.get(), mRecipeVideoTransformerProvider.get(), mRecipeCollectionItemTransformerProvider.get(), mRecipeReviewsSummaryTransformerProvider.get(), mConfigPresentationProvider.get(), mChefItemTransformerProvider.get(), mRatingTransformerProvider.get(), mFileUtilsProvider.get(), mLegacyDatabaseProvider.get(), mListUtilsProvider.get(), mShowsItemTransformerProvider.get());
  }

  /**
   * The no-argument factories shown alongside this one return a single shared INSTANCE. This
   * method instead returns a new factory on each call, because each factory captures its own set
   * of handles.
   */
  public static RecipeDetailTransformer_Factory create(
      Provider<Context> mContextProvider, Provider<ContentItemUtils> mContentItemUtilsProvider,
      Provider<DateUtils> mDateUtilsProvider, Provider<TextUtils> mTextUtilsProvider,
      Provider<IngredientGroupsTransformer> mIngredientsGroupTransformerProvider,
      Provider<RecipeDirectionsGroupsTransformer> mRecipeDirectionsGroupTransformerProvider,
      Provider<RecipeVideoTransformer> mRecipeVideoTransformerProvider,
      Provider<RecipeCollectionItemTransformer> mRecipeCollectionItemTransformerProvider,
      Provider<RecipeReviewsSummaryTransformer> mRecipeReviewsSummaryTransformerProvider,
      Provider<ConfigPresentationProvider> mConfigPresentationProvider,
      Provider<ChefItemTransformer> mChefItemTransformerProvider,
      Provider<RatingTransformer> mRatingTransformerProvider,
      Provider<FileUtils> mFileUtilsProvider, Provider<LegacyDatabase> mLegacyDatabaseProvider,
      Provider<ListUtils> mListUtilsProvider,
      Provider<ShowsItemTransformer> mShowsItemTransformerProvider) {
    return new RecipeDetailTransformer_Factory(mContextProvider, mContentItemUtilsProvider,
        mDateUtilsProvider, mTextUtilsProvider, mIngredientsGroupTransformerProvider,
        mRecipeDirectionsGroupTransformerProvider, mRecipeVideoTransformerProvider,
        mRecipeCollectionItemTransformerProvider, mRecipeReviewsSummaryTransformerProvider,
        mConfigPresentationProvider, mChefItemTransformerProvider, mRatingTransformerProvider,
        mFileUtilsProvider, mLegacyDatabaseProvider, mListUtilsProvider, mShowsItemTransformerProvider);
  }

  /**
   * Takes dependencies that are already resolved and calls the constructor directly, for callers
   * that build the transformer outside the Provider graph. It does no null checks of its own.
   */
  public static RecipeDetailTransformer newRecipeDetailTransformer(
      Context context, ContentItemUtils contentItemUtils, DateUtils dateUtils, TextUtils textUtils,
      IngredientGroupsTransformer ingredientsGroupTransformer,
      RecipeDirectionsGroupsTransformer recipeDirectionsGroupTransformer,
      RecipeVideoTransformer recipeVideoTransformer,
      RecipeCollectionItemTransformer recipeCollectionItemTransformer,
      RecipeReviewsSummaryTransformer recipeReviewsSummaryTransformer,
      ConfigPresentationProvider configPresentationProvider,
      ChefItemTransformer chefItemTransformer, RatingTransformer ratingTransformer,
      FileUtils fileUtils, LegacyDatabase legacyDatabase, ListUtils listUtils, ShowsItemTransformer showsItemTransformer) {
    // Uses the same argument order as provideInstance. A change to the constructor signature must
    // be mirrored here, in provideInstance, and in the field list, the constructor and create().
    return new RecipeDetailTransformer(context, contentItemUtils, dateUtils,
        textUtils, ingredientsGroupTransformer, recipeDirectionsGroupTransformer,
        recipeVideoTransformer, recipeCollectionItemTransformer, recipeReviewsSummaryTransformer, configPresentationProvider, chefItemTransformer, ratingTransformer, fileUtils, legacyDatabase, listUtils, showsItemTransformer);
  }
}
