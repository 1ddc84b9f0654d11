package com.fenbevex.android.foodnetwork.fragments.search.landing;

import com.fenbevex.android.foodnetwork.util.RecentSearchesUtils;

import dagger.MembersInjector;

/**
 * Static setter for NewSearchLandingFragment's recent-searches field.
 */
public final class NewSearchLandingFragment_MembersInjector implements MembersInjector<NewSearchLandingFragment> {
  public static void injectRecentSearchesUtils(NewSearchLandingFragment instance,
      RecentSearchesUtils recentSearchesUtils) {
    instance.recentSearchesUtils = recentSearchesUtils;
  }
}
