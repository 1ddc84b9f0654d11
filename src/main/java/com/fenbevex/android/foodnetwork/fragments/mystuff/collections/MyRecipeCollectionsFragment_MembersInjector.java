/*
 * Dagger members injector for MyRecipeCollectionsFragment that holds providers for
 * ColumnCountUtils, ViewUtils and ConfigPresentationProvider. injectMembers resolves each provider
 * once and passes the value to a static setter that writes the fragment field of the same name.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff.collections;

import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.ColumnCountUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Final, with one constructor and an equivalent static create factory; both only store the three
 * providers and resolve nothing.
 */
public final class MyRecipeCollectionsFragment_MembersInjector implements MembersInjector<MyRecipeCollectionsFragment> {
  private final Provider<ColumnCountUtils> columnCountUtilsProvider;

  private final Provider<ViewUtils> viewUtilsProvider;

  private final Provider<ConfigPresentationProvider> configPresentationProviderProvider;

  public MyRecipeCollectionsFragment_MembersInjector(Provider<ColumnCountUtils> columnCountUtilsProvider, Provider<ViewUtils> viewUtilsProvider, Provider<ConfigPresentationProvider> configPresentationProviderProvider) {
    this.columnCountUtilsProvider = columnCountUtilsProvider;
    this.viewUtilsProvider = viewUtilsProvider;
    this.configPresentationProviderProvider = configPresentationProviderProvider;
  }

  public static MembersInjector<MyRecipeCollectionsFragment> create(Provider<ColumnCountUtils> columnCountUtilsProvider, Provider<ViewUtils> viewUtilsProvider, Provider<ConfigPresentationProvider> configPresentationProviderProvider) {
    return new MyRecipeCollectionsFragment_MembersInjector(columnCountUtilsProvider, viewUtilsProvider, configPresentationProviderProvider);
  }

  /**
   * The order is column counts, then view utilities, then configuration. A provider that throws
   * stops the sequence and leaves the later fields as they were.
   */
  @Override
  public void injectMembers(MyRecipeCollectionsFragment instance) {
    injectColumnCountUtils(instance, columnCountUtilsProvider.get());
    injectViewUtils(instance, viewUtilsProvider.get());
    injectConfigPresentationProvider(instance, configPresentationProviderProvider.get());
  }


  /**
   * Direct assignment without checks, so columnCountUtils must be visible to this package.
   */
  public static void injectColumnCountUtils(MyRecipeCollectionsFragment myRecipeCollectionsFragment, ColumnCountUtils columnCountUtils) {
    myRecipeCollectionsFragment.columnCountUtils = columnCountUtils;
  }

  public static void injectViewUtils(MyRecipeCollectionsFragment myRecipeCollectionsFragment, ViewUtils viewUtils) {
    myRecipeCollectionsFragment.viewUtils = viewUtils;
  }

  /**
   * Static like the other setters, so a single dependency can be set on a fragment without
   * building the injector.
   */
  public static void injectConfigPresentationProvider(MyRecipeCollectionsFragment myRecipeCollectionsFragment, ConfigPresentationProvider configPresentationProvider) {
    myRecipeCollectionsFragment.configPresentationProvider = configPresentationProvider;
  }
}
