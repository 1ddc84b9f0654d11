package com.fenbevex.android.foodnetwork.fragments.mystuff.boards;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.models.analytics.factories.ScreenDataFactory;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyBoardsTransformer;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;
import com.fenbevex.android.foodnetwork.util.ListUtils;
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils;

import dagger.MembersInjector;

/**
 * Static setters that write each MyBoardsPresenter dependency straight into its field, so those
 * fields must be non-private and in this package.
 */
public final class MyBoardsPresenter_MembersInjector implements MembersInjector<MyBoardsPresenter> {

  /**
   * The method is named after SharedPreferencesUtils, but the target field is preferencesUtils, so
   * both must be kept in step when renaming.
   */
  public static void injectSharedPreferencesUtils(MyBoardsPresenter myBoardsPresenter, SharedPreferencesUtils preferencesUtils) {
    myBoardsPresenter.preferencesUtils = preferencesUtils;
  }

  /**
   * This writes mMyBoardsTransformer, not a field named after the method.
   */
  public static void injectMyBoardsTransformer(MyBoardsPresenter myBoardsPresenter, MyBoardsTransformer boardsTransformer) {
    myBoardsPresenter.mMyBoardsTransformer = boardsTransformer;
  }

  public static void injectListUtils(MyBoardsPresenter myBoardsPresenter, ListUtils listUtils) {
    myBoardsPresenter.mListUtils = listUtils;
  }

  public static void injectAnalyticsManager(MyBoardsPresenter myBoardsPresenter, AnalyticsManager analyticsManager) {
    myBoardsPresenter.mAnalyticsManager = analyticsManager;
  }

  public static void injectContentItemUtils(MyBoardsPresenter myBoardsPresenter, ContentItemUtils contentItemUtils) {
    myBoardsPresenter.mContentItemUtils = contentItemUtils;
  }

  public static void injectScreenDataFactory(MyBoardsPresenter myBoardsPresenter, ScreenDataFactory screenDataFactory) {
    myBoardsPresenter.mScreenDataFactory = screenDataFactory;
  }
}
