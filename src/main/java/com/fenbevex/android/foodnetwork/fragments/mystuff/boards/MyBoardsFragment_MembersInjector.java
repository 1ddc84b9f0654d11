package com.fenbevex.android.foodnetwork.fragments.mystuff.boards;

import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.ColumnCountUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

/**
 * Static setters for the fields of MyBoardsFragment. They are independent of each other, so they
 * may run in any order, and repeating one overwrites the field.
 */
public final class MyBoardsFragment_MembersInjector implements MembersInjector<MyBoardsFragment> {

  public static void injectColumnCountUtils(MyBoardsFragment myBoardsFragment, ColumnCountUtils columnCountUtils) {
    myBoardsFragment.columnCountUtils = columnCountUtils;
  }

  public static void injectViewUtils(MyBoardsFragment myBoardsFragment, ViewUtils viewUtils) {
    myBoardsFragment.viewUtils = viewUtils;
  }

  public static void injectConfigPresentationProvider(MyBoardsFragment myBoardsFragment, ConfigPresentationProvider configPresentationProvider) {
    myBoardsFragment.configPresentationProvider = configPresentationProvider;
  }
}
