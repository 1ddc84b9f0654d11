package com.fenbevex.android.foodnetwork.fragments.search.landing;

import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.landing.SearchFiltersTransformer;

import dagger.MembersInjector;

/**
 * Static setter for the presenter. The field it writes is named transformer, not
 * searchFiltersTransformer.
 */
public final class NewSearchLandingPresenter_MembersInjector implements MembersInjector<NewSearchLandingPresenter> {
  public static void injectSearchFiltersTransformer(NewSearchLandingPresenter instance,
      SearchFiltersTransformer searchFiltersTransformer) {
    instance.transformer = searchFiltersTransformer;
  }
}
