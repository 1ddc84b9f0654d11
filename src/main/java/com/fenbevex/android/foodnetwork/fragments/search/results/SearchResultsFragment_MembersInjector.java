package com.fenbevex.android.foodnetwork.fragments.search.results;

import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.util.ColumnCountUtils;
import com.fenbevex.android.foodnetwork.util.FilterUtils;
import com.fenbevex.android.foodnetwork.util.PaginablePresentationUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

public final class SearchResultsFragment_MembersInjector implements MembersInjector<SearchResultsFragment> {
  public static void injectColumnCountUtils(SearchResultsFragment instance,
      ColumnCountUtils columnCountUtils) {
    instance.columnCountUtils = columnCountUtils;
  }

  public static void injectViewUtils(SearchResultsFragment instance, ViewUtils viewUtils) {
    instance.viewUtils = viewUtils;
  }

  public static void injectFilterUtils(SearchResultsFragment instance, FilterUtils filterUtils) {
    instance.filterUtils = filterUtils;
  }

  public static void injectPaginablePresentationUtils(SearchResultsFragment instance,
      PaginablePresentationUtils paginablePresentationUtils) {
    instance.paginablePresentationUtils = paginablePresentationUtils;
  }

  public static void injectEventTrackingManager(SearchResultsFragment instance,
      EventTrackingManager eventTrackingManager) {
    instance.eventTrackingManager = eventTrackingManager;
  }
}
