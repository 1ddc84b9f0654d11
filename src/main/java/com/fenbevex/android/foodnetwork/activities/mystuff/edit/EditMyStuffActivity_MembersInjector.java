package com.fenbevex.android.foodnetwork.activities.mystuff.edit;

import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.ColumnCountUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

/**
 * Dagger assigns these fields after construction, so they stay null until injection and must stay
 * non-private.
 */
public final class EditMyStuffActivity_MembersInjector implements MembersInjector<EditMyStuffActivity> {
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
