/*
 * Fills HomeFragment's own three dependency fields, viewUtils, imageUtils and densityUtils, from
 * three providers, taking one value from each per injectMembers call. Unlike the other fragment
 * injectors, it writes no inherited fields. Each field has a public static setter that assigns
 * directly without checking for null.
 */
package com.fenbevex.android.foodnetwork.fragments.home;

import com.fenbevex.android.foodnetwork.util.DensityUtils;
import com.fenbevex.android.foodnetwork.util.ImageUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<ViewUtils> viewUtilsProvider;
  private final Provider<ImageUtils> imageUtilsProvider;
  private final Provider<DensityUtils> densityUtilsProvider;

  public HomeFragment_MembersInjector(Provider<ViewUtils> viewUtilsProvider,
      Provider<ImageUtils> imageUtilsProvider, Provider<DensityUtils> densityUtilsProvider) {
    this.viewUtilsProvider = viewUtilsProvider;
    this.imageUtilsProvider = imageUtilsProvider;
    this.densityUtilsProvider = densityUtilsProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<ViewUtils> viewUtilsProvider,
      Provider<ImageUtils> imageUtilsProvider, Provider<DensityUtils> densityUtilsProvider) {
    return new HomeFragment_MembersInjector(viewUtilsProvider, imageUtilsProvider, densityUtilsProvider);
  }

  /**
   * Only the three fields declared on HomeFragment are set here, in declaration order.
   */
  @Override
  public void injectMembers(HomeFragment instance) {
    injectViewUtils(instance, viewUtilsProvider.get());
    injectImageUtils(instance, imageUtilsProvider.get());
    injectDensityUtils(instance, densityUtilsProvider.get());
  }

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
