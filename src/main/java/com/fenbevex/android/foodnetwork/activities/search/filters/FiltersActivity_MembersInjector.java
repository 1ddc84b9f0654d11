package com.fenbevex.android.foodnetwork.activities.search.filters;

import com.fenbevex.android.foodnetwork.util.FilterUtils;

import dagger.MembersInjector;

/**
 * Writes the package-private field directly, so filterUtils must not become private.
 */
public final class FiltersActivity_MembersInjector implements MembersInjector<FiltersActivity> {
  public static void injectFilterUtils(FiltersActivity instance, FilterUtils filterUtils) {
    instance.filterUtils = filterUtils;
  }
}
