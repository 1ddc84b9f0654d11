/*
 * Dagger members injector for MyBoardsFragment. It keeps providers for ColumnCountUtils, ViewUtils
 * and ConfigPresentationProvider, and injectMembers fetches one value from each and assigns it to
 * the fragment field of the same name through the matching static setter.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff.boards;

import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.ColumnCountUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Takes the same three dependencies, in the same order, as
 * MyRecipeCollectionsFragment_MembersInjector; the two differ only in the fragment type they fill.
 */
public final class MyBoardsFragment_MembersInjector implements MembersInjector<MyBoardsFragment> {
  private final Provider<ColumnCountUtils> columnCountUtilsProvider;

  private final Provider<ViewUtils> viewUtilsProvider;

  private final Provider<ConfigPresentationProvider> configPresentationProviderProvider;

  public MyBoardsFragment_MembersInjector(Provider<ColumnCountUtils> columnCountUtilsProvider, Provider<ViewUtils> viewUtilsProvider, Provider<ConfigPresentationProvider> configPresentationProviderProvider) {
    this.columnCountUtilsProvider = columnCountUtilsProvider;
    this.viewUtilsProvider = viewUtilsProvider;
    this.configPresentationProviderProvider = configPresentationProviderProvider;
  }

  public static MembersInjector<MyBoardsFragment> create(Provider<ColumnCountUtils> columnCountUtilsProvider, Provider<ViewUtils> viewUtilsProvider, Provider<ConfigPresentationProvider> configPresentationProviderProvider) {
    return new MyBoardsFragment_MembersInjector(columnCountUtilsProvider, viewUtilsProvider, configPresentationProviderProvider);
  }

  /**
   * Writes column counts, view utilities, then configuration, each from a single get call. Nothing
   * is cached between calls, so a second injection reassigns all three fields.
   */
  @Override
  public void injectMembers(MyBoardsFragment instance) {
    injectColumnCountUtils(instance, columnCountUtilsProvider.get());
    injectViewUtils(instance, viewUtilsProvider.get());
    injectConfigPresentationProvider(instance, configPresentationProviderProvider.get());
  }


  public static void injectColumnCountUtils(MyBoardsFragment myBoardsFragment, ColumnCountUtils columnCountUtils) {
    myBoardsFragment.columnCountUtils = columnCountUtils;
  }

  public static void injectViewUtils(MyBoardsFragment myBoardsFragment, ViewUtils viewUtils) {
    myBoardsFragment.viewUtils = viewUtils;
  }

  /**
   * Assigns without a null check; the fragment's configPresentationProvider field must not be
   * private.
   */
  public static void injectConfigPresentationProvider(MyBoardsFragment myBoardsFragment, ConfigPresentationProvider configPresentationProvider) {
    myBoardsFragment.configPresentationProvider = configPresentationProvider;
  }
}
