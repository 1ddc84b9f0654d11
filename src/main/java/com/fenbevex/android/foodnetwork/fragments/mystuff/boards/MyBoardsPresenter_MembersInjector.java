/*
 * Dagger members injector for MyBoardsPresenter that fills six fields: preference utilities, the
 * boards transformer, list and content-item utilities, an analytics manager and a screen-data
 * factory. Providers are stored at construction and resolved only when injectMembers runs, with
 * one get per field, and each result goes to a static setter. Field names are mixed:
 * preferencesUtils has no prefix while the other five use an m prefix, so each setter names its
 * field by hand.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff.boards;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.models.analytics.factories.ScreenDataFactory;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyBoardsTransformer;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;
import com.fenbevex.android.foodnetwork.util.ListUtils;
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyBoardsPresenter_MembersInjector implements MembersInjector<MyBoardsPresenter> {
  /**
   * Supplies SharedPreferencesUtils; its setter is injectSharedPreferencesUtils and its field is
   * preferencesUtils.
   */
  private final Provider<SharedPreferencesUtils> preferencesUtilsProvider;

  /**
   * The value resolved from this provider lands in mMyBoardsTransformer.
   */
  private final Provider<MyBoardsTransformer> boardsTransformerProvider;

  private final Provider<ListUtils> listUtilsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ContentItemUtils> contentItemUtilsProvider;

  private final Provider<ScreenDataFactory> screenDataFactoryProvider;

  public MyBoardsPresenter_MembersInjector(Provider<SharedPreferencesUtils> preferencesUtilsProvider, Provider<MyBoardsTransformer> boardsTransformerProvider, Provider<ListUtils> listUtilsProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ContentItemUtils> contentItemUtilsProvider, Provider<ScreenDataFactory> screenDataFactoryProvider) {
    this.preferencesUtilsProvider = preferencesUtilsProvider;
    this.boardsTransformerProvider = boardsTransformerProvider;
    this.listUtilsProvider = listUtilsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.contentItemUtilsProvider = contentItemUtilsProvider;
    this.screenDataFactoryProvider = screenDataFactoryProvider;
  }

  public static MembersInjector<MyBoardsPresenter> create(Provider<SharedPreferencesUtils> preferencesUtilsProvider, Provider<MyBoardsTransformer> boardsTransformerProvider, Provider<ListUtils> listUtilsProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ContentItemUtils> contentItemUtilsProvider, Provider<ScreenDataFactory> screenDataFactoryProvider) {
    return new MyBoardsPresenter_MembersInjector(preferencesUtilsProvider, boardsTransformerProvider, listUtilsProvider, analyticsManagerProvider, contentItemUtilsProvider, screenDataFactoryProvider);
  }

  /**
   * Does the six writes in declaration order. If any provider throws, the fields written before it
   * keep their new values and the rest are untouched.
   */
  @Override
  public void injectMembers(MyBoardsPresenter instance) {
    injectSharedPreferencesUtils(instance, preferencesUtilsProvider.get());
    injectMyBoardsTransformer(instance, boardsTransformerProvider.get());
    injectListUtils(instance, listUtilsProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectContentItemUtils(instance, contentItemUtilsProvider.get());
    injectScreenDataFactory(instance, screenDataFactoryProvider.get());
  }


  /**
   * preferencesUtils is the one field injected here without the m prefix.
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

  /**
   * This setter and the next two target m-prefixed fields; each field must be non-private for
   * these direct assignments to compile.
   */
  public static void injectListUtils(MyBoardsPresenter myBoardsPresenter, ListUtils listUtils) {
    myBoardsPresenter.mListUtils = listUtils;
  }

  public static void injectAnalyticsManager(MyBoardsPresenter myBoardsPresenter, AnalyticsManager analyticsManager) {
    myBoardsPresenter.mAnalyticsManager = analyticsManager;
  }

  public static void injectContentItemUtils(MyBoardsPresenter myBoardsPresenter, ContentItemUtils contentItemUtils) {
    myBoardsPresenter.mContentItemUtils = contentItemUtils;
  }

  /**
   * A null factory from the provider is stored as is, because no setter here checks its argument.
   */
  public static void injectScreenDataFactory(MyBoardsPresenter myBoardsPresenter, ScreenDataFactory screenDataFactory) {
    myBoardsPresenter.mScreenDataFactory = screenDataFactory;
  }
}
