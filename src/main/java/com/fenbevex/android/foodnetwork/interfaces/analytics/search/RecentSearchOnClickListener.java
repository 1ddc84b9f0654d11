/*
 * Reports a tap on a recent search as a fixed Search-page event with recentSearch set to 1. One
 * onItemClick implements the listener methods of both adapters, so either adapter can hold this
 * listener.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.search;

import com.fenbevex.android.foodnetwork.adapters.search.SearchLandingAdapter;
import com.fenbevex.android.foodnetwork.adapters.search.SearchListingAdapter;
import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;

public abstract class RecentSearchOnClickListener extends BaseAnalyticsOnClickListener
    implements SearchLandingAdapter.OnRecentSearchSelectionListener, SearchListingAdapter.OnSearchClickListener {

  @Override public ActionData getActionData() {
    return new ActionData.Builder("Tap on Recent Search").page("Search").put("recentSearch", 1).build();
  }

  // Serves both the landing and the listing adapter callbacks.
  @Override public void onItemClick(int position, String query) {
    // Position and query are ignored, so every tap yields the same event.
    onClick(null);
  }

  @Override public boolean consumeMenuClick() {
    return false;
  }

  @Override public void onClick() {
  }
}
