/*
 * Assigns the activity's three package-private fields, viewUtils, configPresentationProvider and
 * columnCountUtils, from Dagger providers. The constructor and create only store the providers.
 * injectMembers calls get on each provider once per injection and passes the value to the matching
 * static setter. The activity reads viewUtils and columnCountUtils when building its lists, and
 * configPresentationProvider when opening search.
 */
package com.fenbevex.android.foodnetwork.activities.mystuff.edit;

import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.ColumnCountUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditMyStuffActivity_MembersInjector implements MembersInjector<EditMyStuffActivity> {
  private final Provider<ViewUtils> viewUtilsProvider;

  private final Provider<ConfigPresentationProvider> configPresentationProviderProvider;

  private final Provider<ColumnCountUtils> columnCountUtilsProvider;

  public EditMyStuffActivity_MembersInjector(Provider<ViewUtils> viewUtilsProvider, Provider<ConfigPresentationProvider> configPresentationProviderProvider, Provider<ColumnCountUtils> columnCountUtilsProvider) {
    this.viewUtilsProvider = viewUtilsProvider;
    this.configPresentationProviderProvider = configPresentationProviderProvider;
    this.columnCountUtilsProvider = columnCountUtilsProvider;
  }

  public static MembersInjector<EditMyStuffActivity> create(Provider<ViewUtils> viewUtilsProvider, Provider<ConfigPresentationProvider> configPresentationProviderProvider, Provider<ColumnCountUtils> columnCountUtilsProvider) {
    return new EditMyStuffActivity_MembersInjector(viewUtilsProvider, configPresentationProviderProvider, columnCountUtilsProvider);
  }

  @Override
  public void injectMembers(EditMyStuffActivity instance) {
    // Each get runs at injection time, so whether instances are shared between activities depends
    // on how each provider is scoped.
    injectViewUtils(instance, viewUtilsProvider.get());
    injectConfigPresentationProvider(instance, configPresentationProviderProvider.get());
    injectColumnCountUtils(instance, columnCountUtilsProvider.get());
  }

  /**
   * These setters assign the value as given, with no null check, and can be called on their own
   * without a provider.
   */
  public static void injectViewUtils(EditMyStuffActivity instance, ViewUtils viewUtils) {
    instance.viewUtils = viewUtils;
  }

  public static void injectConfigPresentationProvider(
      EditMyStuffActivity instance, ConfigPresentationProvider configPresentationProvider) {
    instance.configPresentationProvider = configPresentationProvider;
  }

  public static void injectColumnCountUtils(EditMyStuffActivity instance, ColumnCountUtils columnCountUtils) {
    instance.columnCountUtils = columnCountUtils;
  }
}
