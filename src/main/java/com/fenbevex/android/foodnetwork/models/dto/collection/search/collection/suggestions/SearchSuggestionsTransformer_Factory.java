/*
 * Supplies SearchSuggestionsTransformer objects to Dagger. The transformer has no dependencies, so
 * a single shared factory serves every caller.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.suggestions;

import dagger.internal.Factory;

public final class SearchSuggestionsTransformer_Factory
    implements Factory<SearchSuggestionsTransformer> {
  /**
   * The factory holds no state, so create() always returns this one instance.
   */
  private static final SearchSuggestionsTransformer_Factory INSTANCE =
      new SearchSuggestionsTransformer_Factory();

  @Override
  public SearchSuggestionsTransformer get() {
    return provideInstance();
  }

  public static SearchSuggestionsTransformer provideInstance() {
    // Each call still makes a new transformer, even though the factory is shared.
    return new SearchSuggestionsTransformer();
  }

  public static SearchSuggestionsTransformer_Factory create() {
    return INSTANCE;
  }

  public static SearchSuggestionsTransformer newSearchSuggestionsTransformer() {
    return new SearchSuggestionsTransformer();
  }
}
