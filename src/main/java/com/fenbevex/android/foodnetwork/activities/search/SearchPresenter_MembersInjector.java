package com.fenbevex.android.foodnetwork.activities.search;

import dagger.MembersInjector;

/**
 * Dagger members injector for SearchPresenter. The SearchPresenter that stands now is the Kotlin class, which takes
 * its collaborators from Koin and declares no injected fields, so there is nothing to write.
 */
public final class SearchPresenter_MembersInjector implements MembersInjector<SearchPresenter> {
  public SearchPresenter_MembersInjector() {
  }

  public static MembersInjector<SearchPresenter> create() {
    return new SearchPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(SearchPresenter instance) {
  }
}
