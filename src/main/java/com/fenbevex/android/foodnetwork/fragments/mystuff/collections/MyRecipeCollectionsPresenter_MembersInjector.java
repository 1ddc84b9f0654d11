/*
 * Dagger members injector for MyRecipeCollectionsPresenter. It stores six providers, and
 * injectMembers resolves each once and passes the value to a static setter for the matching
 * presenter field: collections transformer, list utilities, analytics manager, content-item
 * utilities, screen-data factory and shared-preference utilities. Setter names follow the
 * dependency types, but several target fields are named differently, so each setter is the one
 * place that maps a dependency to its field.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff.collections;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.models.analytics.factories.ScreenDataFactory;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyRecipeCollectionsTransformer;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;
import com.fenbevex.android.foodnetwork.util.ListUtils;
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the same list, analytics, content-item, screen-data and preference dependencies as the
 * MyBoardsPresenter injector, but with a different transformer and in a different order.
 */
public final class MyRecipeCollectionsPresenter_MembersInjector implements MembersInjector<MyRecipeCollectionsPresenter> {
  /**
   * Named recipeCollectionsTransformerProvider, though it supplies a
   * MyRecipeCollectionsTransformer.
   */
  private final Provider<MyRecipeCollectionsTransformer> recipeCollectionsTransformerProvider;

  private final Provider<ListUtils> listUtilsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ContentItemUtils> contentItemUtilsProvider;

  private final Provider<ScreenDataFactory> screenDataFactoryProvider;

  /**
   * Declared last here, while the boards injector takes its preference provider first; the
   * constructor and create arguments follow this order.
   */
  private final Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider;

  public MyRecipeCollectionsPresenter_MembersInjector(Provider<MyRecipeCollectionsTransformer> recipeCollectionsTransformerProvider, Provider<ListUtils> listUtilsProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ContentItemUtils> contentItemUtilsProvider, Provider<ScreenDataFactory> screenDataFactoryProvider, Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    this.recipeCollectionsTransformerProvider = recipeCollectionsTransformerProvider;
    this.listUtilsProvider = listUtilsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.contentItemUtilsProvider = contentItemUtilsProvider;
    this.screenDataFactoryProvider = screenDataFactoryProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
  }

  public static MembersInjector<MyRecipeCollectionsPresenter> create(Provider<MyRecipeCollectionsTransformer> recipeCollectionsTransformerProvider, Provider<ListUtils> listUtilsProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ContentItemUtils> contentItemUtilsProvider, Provider<ScreenDataFactory> screenDataFactoryProvider, Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider) {
    return new MyRecipeCollectionsPresenter_MembersInjector(recipeCollectionsTransformerProvider, listUtilsProvider, analyticsManagerProvider, contentItemUtilsProvider, screenDataFactoryProvider, sharedPreferencesUtilsProvider);
  }

  /**
   * The transformer is written first and the preference utilities last. If a get call throws, the
   * fields earlier in this sequence already hold new values and the later ones keep their old
   * ones.
   */
  @Override
  public void injectMembers(MyRecipeCollectionsPresenter instance) {
    injectRecipeCollectionsTransformer(instance, recipeCollectionsTransformerProvider.get());
    injectListUtils(instance, listUtilsProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectContentItemUtils(instance, contentItemUtilsProvider.get());
    injectScreenDataFactory(instance, screenDataFactoryProvider.get());
    injectSharedPreferencesUtils(instance, sharedPreferencesUtilsProvider.get());
  }


  /**
   * The method drops the My prefix of the type. It writes mMyRecipeCollectionsTransformer, which must
   * stay non-private.
   */
  public static void injectRecipeCollectionsTransformer(MyRecipeCollectionsPresenter myRecipeCollectionsPresenter, MyRecipeCollectionsTransformer recipeCollectionsTransformer) {
    myRecipeCollectionsPresenter.mMyRecipeCollectionsTransformer = recipeCollectionsTransformer;
  }

  /**
   * Unlike the m-prefixed fields of this presenter, the list utilities land in listUtils, which
   * has no prefix.
   */
  public static void injectListUtils(MyRecipeCollectionsPresenter myRecipeCollectionsPresenter, ListUtils listUtils) {
    myRecipeCollectionsPresenter.listUtils = listUtils;
  }

  /**
   * This setter and the next two write mAnalyticsManager, mContentItemUtils and
   * mScreenDataFactory; no argument is checked for null.
   */
  public static void injectAnalyticsManager(MyRecipeCollectionsPresenter myRecipeCollectionsPresenter, AnalyticsManager analyticsManager) {
    myRecipeCollectionsPresenter.mAnalyticsManager = analyticsManager;
  }

  public static void injectContentItemUtils(MyRecipeCollectionsPresenter myRecipeCollectionsPresenter, ContentItemUtils contentItemUtils) {
    myRecipeCollectionsPresenter.mContentItemUtils = contentItemUtils;
  }

  public static void injectScreenDataFactory(MyRecipeCollectionsPresenter myRecipeCollectionsPresenter, ScreenDataFactory screenDataFactory) {
    myRecipeCollectionsPresenter.mScreenDataFactory = screenDataFactory;
  }

  /**
   * The method is named after the type; the field is preferencesUtils, as in MyBoardsPresenter.
   */
  public static void injectSharedPreferencesUtils(MyRecipeCollectionsPresenter myRecipeCollectionsPresenter, SharedPreferencesUtils sharedPreferencesUtils) {
    myRecipeCollectionsPresenter.preferencesUtils = sharedPreferencesUtils;
  }
}
