package com.fenbevex.android.foodnetwork.fragments.mystuff;

import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

/**
 * Injector for {@link SavesFragment}.
 */
public final class SavesFragment_MembersInjector implements MembersInjector<SavesFragment> {

  /**
   * Assigns the field directly, so configPresentationProvider in SavesFragment must not be
   * private. A null argument is stored unchanged.
   */
  public static void injectConfigPresentationProvider(SavesFragment savesFragment, ConfigPresentationProvider configPresentationProvider) {
    savesFragment.configPresentationProvider = configPresentationProvider;
  }

  public static void injectViewUtils(SavesFragment savesFragment, ViewUtils viewUtils) {
    savesFragment.viewUtils = viewUtils;
  }
}
