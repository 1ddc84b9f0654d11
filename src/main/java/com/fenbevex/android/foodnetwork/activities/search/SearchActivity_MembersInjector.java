package com.fenbevex.android.foodnetwork.activities.search;

import dagger.MembersInjector;

/**
 * Dagger members injector for SearchActivity. The SearchActivity that stands now is the Kotlin class, which takes
 * its collaborators from Koin and declares no injected fields, so there is nothing to write.
 */
public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  public SearchActivity_MembersInjector() {
  }

  public static MembersInjector<SearchActivity> create() {
    return new SearchActivity_MembersInjector();
  }

  @Override
  public void injectMembers(SearchActivity instance) {
  }
}
