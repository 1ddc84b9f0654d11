package com.fenbevex.android.foodnetwork.fragments.home;

import com.fenbevex.android.foodnetwork.util.DensityUtils;
import com.fenbevex.android.foodnetwork.util.ImageUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

/**
 * Dagger field injector for HomeFragment. Each method writes one package-private field with no
 * null check.
 */
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {

  public static void injectViewUtils(HomeFragment instance, ViewUtils viewUtils) {
    instance.viewUtils = viewUtils;
  }

  public static void injectImageUtils(HomeFragment instance, ImageUtils imageUtils) {
    instance.imageUtils = imageUtils;
  }

  public static void injectDensityUtils(HomeFragment instance, DensityUtils densityUtils) {
    instance.densityUtils = densityUtils;
  }
}
