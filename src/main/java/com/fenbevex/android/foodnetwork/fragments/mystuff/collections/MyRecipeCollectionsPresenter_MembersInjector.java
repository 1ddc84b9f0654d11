package com.fenbevex.android.foodnetwork.fragments.mystuff.collections;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.models.analytics.factories.ScreenDataFactory;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyRecipeCollectionsTransformer;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;
import com.fenbevex.android.foodnetwork.util.ListUtils;
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils;

import dagger.MembersInjector;

/**
 * Each setter writes one MyRecipeCollectionsPresenter field directly. None checks for null, and a
 * later call overwrites an earlier one.
 */
public final class MyRecipeCollectionsPresenter_MembersInjector implements MembersInjector<MyRecipeCollectionsPresenter> {

  /**
   * The method drops the My prefix of the type. It writes mMyRecipeCollectionsTransformer, which must
   * stay non-private.
   */
  public static void injectRecipeCollectionsTransformer(MyRecipeCollectionsPresenter myRecipeCollectionsPresenter, MyRecipeCollectionsTransformer recipeCollectionsTransformer) {
    myRecipeCollectionsPresenter.mMyRecipeCollectionsTransformer = recipeCollectionsTransformer;
  }

  public static void injectListUtils(MyRecipeCollectionsPresenter myRecipeCollectionsPresenter, ListUtils listUtils) {
    myRecipeCollectionsPresenter.listUtils = listUtils;
  }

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
