/*
 * Fills three fields of MyVideosFragment: columnCountUtils, viewUtils and
 * configPresentationProvider. The constructor keeps one Provider for each field. injectMembers
 * takes one value from each Provider and routes it through the matching static setter. The setters
 * are public and static, so other code can set a single field with a value it already has.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff.videos;

import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.ColumnCountUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyVideosFragment_MembersInjector implements MembersInjector<MyVideosFragment> {
  private final Provider<ColumnCountUtils> columnCountUtilsProvider;

  private final Provider<ViewUtils> viewUtilsProvider;

  private final Provider<ConfigPresentationProvider> configPresentationProviderProvider;

  public MyVideosFragment_MembersInjector(Provider<ColumnCountUtils> columnCountUtilsProvider, Provider<ViewUtils> viewUtilsProvider, Provider<ConfigPresentationProvider> configPresentationProviderProvider) {
    this.columnCountUtilsProvider = columnCountUtilsProvider;
    this.viewUtilsProvider = viewUtilsProvider;
    this.configPresentationProviderProvider = configPresentationProviderProvider;
  }

  public static MembersInjector<MyVideosFragment> create(Provider<ColumnCountUtils> columnCountUtilsProvider, Provider<ViewUtils> viewUtilsProvider, Provider<ConfigPresentationProvider> configPresentationProviderProvider) {
    return new MyVideosFragment_MembersInjector(columnCountUtilsProvider, viewUtilsProvider, configPresentationProviderProvider);
  }

  /**
   * Each call asks every Provider for a value again; whether that is a new or a shared object
   * depends on how the binding is scoped, not on this class.
   */
  @Override
  public void injectMembers(MyVideosFragment instance) {
    // The three fields are independent, so the order of these setter calls does not change the
    // result.
    injectColumnCountUtils(instance, columnCountUtilsProvider.get());
    injectViewUtils(instance, viewUtilsProvider.get());
    injectConfigPresentationProvider(instance, configPresentationProviderProvider.get());
  }

  public static void injectColumnCountUtils(MyVideosFragment instance,
      ColumnCountUtils columnCountUtils) {
    instance.columnCountUtils = columnCountUtils;
  }

  public static void injectViewUtils(MyVideosFragment instance, ViewUtils viewUtils) {
    instance.viewUtils = viewUtils;
  }

  public static void injectConfigPresentationProvider(MyVideosFragment instance,
      ConfigPresentationProvider configPresentationProvider) {
    instance.configPresentationProvider = configPresentationProvider;
  }
}
