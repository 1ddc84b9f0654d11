package com.fenbevex.android.foodnetwork.fragments.chefs.child;

import com.fenbevex.android.foodnetwork.util.ColumnCountUtils;
import com.fenbevex.android.foodnetwork.util.DensityUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

/**
 * Dagger field injector for ChefsChildFragment. Each method assigns one package-private field with
 * no null check, and a field stays unset until its method is called.
 */
public final class ChefsChildFragment_MembersInjector implements MembersInjector<ChefsChildFragment> {

  public static void injectDensityUtils(ChefsChildFragment instance, DensityUtils densityUtils) {
    instance.densityUtils = densityUtils;
  }

  public static void injectViewUtils(ChefsChildFragment instance, ViewUtils viewUtils) {
    instance.viewUtils = viewUtils;
  }

  public static void injectColumnCountUtils(
      ChefsChildFragment instance, ColumnCountUtils columnCountUtils) {
    instance.columnCountUtils = columnCountUtils;
  }
}
