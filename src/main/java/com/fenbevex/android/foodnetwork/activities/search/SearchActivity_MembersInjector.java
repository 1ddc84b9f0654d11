package com.fenbevex.android.foodnetwork.activities.search;

import com.fenbevex.android.foodnetwork.activities.search.db.SearchRepository;
import com.fenbevex.android.foodnetwork.util.FragmentUtils;
import com.fenbevex.android.foodnetwork.util.RecentSearchesUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes SearchActivity fields directly, so they must stay reachable from this package and not be
 * private.
 */
public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  @Override
  public void injectMembers(SearchActivity instance) {
    // Every injectMembers call asks each provider once. Whether that yields a new object or a
    // shared one is decided by the provider, not here.
    injectSystemUtils(instance, systemUtilsProvider.get());
    injectFragmentUtils(instance, fragmentUtilsProvider.get());
    injectRecentSearchesUtils(instance, recentSearchesUtilsProvider.get());
    injectSearchRepository(instance, searchRepositoryProvider.get());
    injectSearchCriteriaInteractor(instance, searchCriteriaInteractorProvider.get());
  }

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<FragmentUtils> fragmentUtilsProvider;

  private final Provider<RecentSearchesUtils> recentSearchesUtilsProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<SearchCriteriaInteractor> searchCriteriaInteractorProvider;

  /**
   * Only keeps the five providers; none is asked for a value until injectMembers runs.
   */
  public SearchActivity_MembersInjector(
      Provider<SystemUtils> systemUtilsProvider,
      Provider<FragmentUtils> fragmentUtilsProvider,
      Provider<RecentSearchesUtils> recentSearchesUtilsProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SearchCriteriaInteractor> searchCriteriaInteractorProvider) {
    this.systemUtilsProvider = systemUtilsProvider;
    this.fragmentUtilsProvider = fragmentUtilsProvider;
    this.recentSearchesUtilsProvider = recentSearchesUtilsProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.searchCriteriaInteractorProvider = searchCriteriaInteractorProvider;
  }

  public static void injectSystemUtils(
      SearchActivity instance, SystemUtils systemUtils) {
    instance.systemUtils = systemUtils;
  }

  public static void injectFragmentUtils(
      SearchActivity instance, FragmentUtils fragmentUtils) {
    instance.fragmentUtils = fragmentUtils;
  }

  public static void injectRecentSearchesUtils(
      SearchActivity instance, RecentSearchesUtils recentSearchesUtils) {
    instance.recentSearchesUtils = recentSearchesUtils;
  }

  public static void injectSearchRepository(
      SearchActivity instance, SearchRepository searchRepository) {
    instance.searchRepository = searchRepository;
  }

  /**
   * Static setters let other code inject a single dependency without an instance of this injector.
   */
  public static void injectSearchCriteriaInteractor(
      SearchActivity instance, SearchCriteriaInteractor searchCriteriaInteractor) {
    instance.searchCriteriaInteractor = searchCriteriaInteractor;
  }
}
