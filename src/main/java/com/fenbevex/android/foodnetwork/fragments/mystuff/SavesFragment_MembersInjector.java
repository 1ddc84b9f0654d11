/*
 * Dagger members injector for SavesFragment: it holds providers for a ConfigPresentationProvider
 * and a ViewUtils, and injectMembers pulls one value from each and writes it into the matching
 * fragment field through a static setter.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff;

import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injector for {@link SavesFragment}.
 */
public final class SavesFragment_MembersInjector implements MembersInjector<SavesFragment> {
  private final Provider<ConfigPresentationProvider> configPresentationProviderProvider;

  private final Provider<ViewUtils> viewUtilsProvider;

  public SavesFragment_MembersInjector(Provider<ConfigPresentationProvider> configPresentationProviderProvider, Provider<ViewUtils> viewUtilsProvider) {
    this.configPresentationProviderProvider = configPresentationProviderProvider;
    this.viewUtilsProvider = viewUtilsProvider;
  }

  public static MembersInjector<SavesFragment> create(Provider<ConfigPresentationProvider> configPresentationProviderProvider, Provider<ViewUtils> viewUtilsProvider) {
    return new SavesFragment_MembersInjector(configPresentationProviderProvider, viewUtilsProvider);
  }

  /**
   * Sets configPresentationProvider before viewUtils, and calls get again on every call, so
   * injecting the same fragment twice replaces both fields.
   */
  @Override
  public void injectMembers(SavesFragment instance) {
    injectConfigPresentationProvider(instance, configPresentationProviderProvider.get());
    injectViewUtils(instance, viewUtilsProvider.get());
  }


  /**
   * A plain field write with no null check; both target fields must stay non-private for this
   * class to reach them.
   */
  public static void injectConfigPresentationProvider(SavesFragment savesFragment, ConfigPresentationProvider configPresentationProvider) {
    savesFragment.configPresentationProvider = configPresentationProvider;
  }

  public static void injectViewUtils(SavesFragment savesFragment, ViewUtils viewUtils) {
    savesFragment.viewUtils = viewUtils;
  }
}
