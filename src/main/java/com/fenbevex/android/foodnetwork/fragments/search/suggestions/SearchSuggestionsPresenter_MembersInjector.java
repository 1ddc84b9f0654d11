/*
 * Writes a SearchSuggestionsTransformer from a javax.inject provider into a
 * SearchSuggestionsPresenter. injectMembers asks the provider again on each call, and the static
 * injectTransformer can assign a ready instance directly.
 */
package com.fenbevex.android.foodnetwork.fragments.search.suggestions;

import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.suggestions.SearchSuggestionsTransformer;

import dagger.MembersInjector;

public final class SearchSuggestionsPresenter_MembersInjector
    implements MembersInjector<SearchSuggestionsPresenter> {
  @Override
  public void injectMembers(SearchSuggestionsPresenter instance) {
    injectTransformer(instance, transformerProvider.get());
  }

  private final javax.inject.Provider<SearchSuggestionsTransformer> transformerProvider;

  public SearchSuggestionsPresenter_MembersInjector(
      javax.inject.Provider<SearchSuggestionsTransformer> transformerProvider) {
    this.transformerProvider = transformerProvider;
  }

  public static void injectTransformer(
      SearchSuggestionsPresenter instance,
      SearchSuggestionsTransformer transformer) {
    // Writes the package-private field directly, so this class has to stay in the presenter's
    // package.
    instance.transformer = transformer;
  }
}
