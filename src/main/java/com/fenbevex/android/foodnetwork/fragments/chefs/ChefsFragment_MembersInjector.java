package com.fenbevex.android.foodnetwork.fragments.chefs;

import com.fenbevex.android.foodnetwork.util.ColumnCountUtils;

import dagger.MembersInjector;

/**
 * Dagger field injector for ChefsFragment. It writes the package-private field directly.
 */
public final class ChefsFragment_MembersInjector implements MembersInjector<ChefsFragment> {

  public static void injectColumnCountUtils(
      ChefsFragment instance, ColumnCountUtils columnCountUtils) {
    instance.columnCountUtils = columnCountUtils;
  }
}
