/*
 * Reports a tap on a search suggestion as a fixed Search-page event with suggestedSearch set to 1.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.search;

import com.fenbevex.android.foodnetwork.adapters.search.SearchListingAdapter;
import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;

public abstract class SearchSuggestionOnClickListener extends BaseAnalyticsOnClickListener
    implements SearchListingAdapter.OnSearchClickListener {

  @Override public ActionData getActionData() {
    return new ActionData.Builder("Tap on Search Suggestion").page("Search")
        .put("suggestedSearch", 1).build();
  }

  @Override public void onItemClick(int position, String query) {
    // Position and query are not used, so the event is the same whichever item was tapped.
    onClick(null);
  }

  @Override public boolean consumeMenuClick() {
    // Returns false, as the other search listeners do.
    return false;
  }

  @Override public void onClick() {
  }
}
