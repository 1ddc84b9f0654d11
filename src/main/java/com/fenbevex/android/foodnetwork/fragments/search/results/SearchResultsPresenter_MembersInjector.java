/*
 * Fills the three dependency fields of a SearchResultsPresenter from javax.inject providers. On
 * each call, injectMembers takes one value from each provider, in the order transformer, analytics
 * manager and then repository, and writes them through the static inject methods. Those methods
 * can also be called on their own with ready instances.
 */
package com.fenbevex.android.foodnetwork.fragments.search.results;

import com.fenbevex.android.foodnetwork.activities.search.db.SearchRepository;
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.results.SearchResultsTransformer;

import dagger.MembersInjector;

public final class SearchResultsPresenter_MembersInjector
    implements MembersInjector<SearchResultsPresenter> {
  @Override
  public void injectMembers(SearchResultsPresenter instance) {
    injectTransformer(instance, transformerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectSearchRepository(instance, searchRepositoryProvider.get());
  }

  private final javax.inject.Provider<SearchResultsTransformer> transformerProvider;

  private final javax.inject.Provider<AnalyticsManager> analyticsManagerProvider;

  private final javax.inject.Provider<SearchRepository> searchRepositoryProvider;

  /**
   * The providers themselves are kept rather than their values, so each injectMembers call asks
   * them again; whether that gives a new object depends on each binding.
   */
  public SearchResultsPresenter_MembersInjector(
      javax.inject.Provider<SearchResultsTransformer> transformerProvider,
      javax.inject.Provider<AnalyticsManager> analyticsManagerProvider,
      javax.inject.Provider<SearchRepository> searchRepositoryProvider) {
    this.transformerProvider = transformerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  /**
   * Writes the package-private field directly, so this class has to stay in the presenter's
   * package.
   */
  public static void injectTransformer(
      SearchResultsPresenter instance,
      SearchResultsTransformer transformer) {
    instance.transformer = transformer;
  }

  public static void injectAnalyticsManager(
      SearchResultsPresenter instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectSearchRepository(
      SearchResultsPresenter instance,
      SearchRepository searchRepository) {
    instance.searchRepository = searchRepository;
  }
}
