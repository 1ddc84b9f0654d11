/*
 * Fills the two @Inject fields of a FilterCategoriesAdapter through Dagger's MembersInjector
 * interface. injectMembers calls get on each stored Provider and passes the value to the matching
 * static setter. Each setter writes the package-private field directly, and the constructor leaves
 * both fields null until this runs.
 */
package com.fenbevex.android.foodnetwork.adapters.search.filters;

import com.fenbevex.android.foodnetwork.util.FilterUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterCategoriesAdapter_MembersInjector
    implements MembersInjector<FilterCategoriesAdapter> {
  private final Provider<ViewUtils> viewUtilsProvider;
  private final Provider<FilterUtils> filterUtilsProvider;

  public FilterCategoriesAdapter_MembersInjector(
      Provider<ViewUtils> viewUtilsProvider, Provider<FilterUtils> filterUtilsProvider) {
    this.viewUtilsProvider = viewUtilsProvider;
    this.filterUtilsProvider = filterUtilsProvider;
  }

  @Override
  public void injectMembers(FilterCategoriesAdapter instance) {
    // viewUtils is filled before filterUtils, in declaration order. get is called again on every
    // injectMembers call.
    injectViewUtils(instance, viewUtilsProvider.get());
    injectFilterUtils(instance, filterUtilsProvider.get());
  }

  /**
   * Static and usable without an injector instance. It can assign the field only because the field
   * is package-private and this class is in the same package.
   */
  public static void injectViewUtils(FilterCategoriesAdapter instance, ViewUtils viewUtils) {
    instance.viewUtils = viewUtils;
  }

  public static void injectFilterUtils(
      FilterCategoriesAdapter instance, FilterUtils filterUtils) {
    instance.filterUtils = filterUtils;
  }
}
