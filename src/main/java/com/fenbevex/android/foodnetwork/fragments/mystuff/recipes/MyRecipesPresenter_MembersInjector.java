/*
 * Dagger members injector for MyRecipesPresenter, which receives a RecipeCollectionTransformer, an
 * AnalyticsManager, ContentItemUtils and a ScreenDataFactory. Each provider is kept from
 * construction and resolved once per injectMembers call. The value is then written by a static
 * setter into an m-prefixed field of the presenter.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff.recipes;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.models.analytics.factories.ScreenDataFactory;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionTransformer;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * MyRecipesPresenter Injector
 */
public final class MyRecipesPresenter_MembersInjector implements MembersInjector<MyRecipesPresenter> {
  /**
   * Called transformerProvider; it feeds the mTransformer field through
   * injectRecipeCollectionTransformer.
   */
  private final Provider<RecipeCollectionTransformer> transformerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ContentItemUtils> contentItemUtilsProvider;

  private final Provider<ScreenDataFactory> screenDataFactoryProvider;

  /**
   * Takes four providers; unlike the boards and collections presenter injectors, none of them
   * supply list or preference utilities.
   */
  public MyRecipesPresenter_MembersInjector(Provider<RecipeCollectionTransformer> transformerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ContentItemUtils> contentItemUtilsProvider, Provider<ScreenDataFactory> screenDataFactoryProvider) {
    this.transformerProvider = transformerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.contentItemUtilsProvider = contentItemUtilsProvider;
    this.screenDataFactoryProvider = screenDataFactoryProvider;
  }

  public static MembersInjector<MyRecipesPresenter> create(Provider<RecipeCollectionTransformer> transformerProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ContentItemUtils> contentItemUtilsProvider, Provider<ScreenDataFactory> screenDataFactoryProvider) {
    return new MyRecipesPresenter_MembersInjector(transformerProvider, analyticsManagerProvider, contentItemUtilsProvider, screenDataFactoryProvider);
  }

  /**
   * Writes the transformer, analytics, content items, then screen data; a provider that throws
   * leaves the fields after it untouched for this call.
   */
  @Override
  public void injectMembers(MyRecipesPresenter instance) {
    injectRecipeCollectionTransformer(instance, transformerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectContentItemUtils(instance, contentItemUtilsProvider.get());
    injectScreenDataFactory(instance, screenDataFactoryProvider.get());
  }


  /**
   * The method is named after RecipeCollectionTransformer but writes the field mTransformer, so
   * renaming that field means changing this assignment.
   */
  public static void injectRecipeCollectionTransformer(MyRecipesPresenter myRecipesPresenter, RecipeCollectionTransformer transformer) {
    myRecipesPresenter.mTransformer = transformer;
  }

  /**
   * Like the setters below it, this writes an m-prefixed field directly, so that field must be
   * non-private; no null check is made.
   */
  public static void injectAnalyticsManager(MyRecipesPresenter myRecipesPresenter, AnalyticsManager analyticsManager) {
    myRecipesPresenter.mAnalyticsManager = analyticsManager;
  }

  public static void injectContentItemUtils(MyRecipesPresenter myRecipesPresenter, ContentItemUtils contentItemUtils) {
    myRecipesPresenter.mContentItemUtils = contentItemUtils;
  }

  public static void injectScreenDataFactory(MyRecipesPresenter myRecipesPresenter, ScreenDataFactory screenDataFactory) {
    myRecipesPresenter.mScreenDataFactory = screenDataFactory;
  }
}
