package com.fenbevex.android.foodnetwork.fragments.search;

import com.fenbevex.android.foodnetwork.activities.search.BaseSearchPresenter;
import com.fenbevex.android.foodnetwork.activities.search.SearchCriteriaInteractor;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;

import dagger.MembersInjector;

/**
 * Static setter for the interactor. It must run before SearchFragment.onCreate, which subscribes
 * to the interactor.
 */
public final class SearchFragment_MembersInjector<P extends BaseSearchPresenter, T extends ContentItem>
implements MembersInjector<SearchFragment<P, T>> {
  public static <P extends BaseSearchPresenter, T extends ContentItem> void injectSearchCriteriaInteractor(
      SearchFragment<P, T> instance, SearchCriteriaInteractor searchCriteriaInteractor) {
    // Writes the public field directly, with no null check.
    instance.searchCriteriaInteractor = searchCriteriaInteractor;
  }
}
