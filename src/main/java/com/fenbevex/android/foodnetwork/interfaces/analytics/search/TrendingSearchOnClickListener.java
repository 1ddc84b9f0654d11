/*
 * Reports a "Tap in Trending Search" action, with screen Search and trendingSearch fixed at 1, by
 * triggering the inherited click with no view whenever a search list item is clicked. The item
 * position and text are ignored.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.search;

import android.support.annotation.NonNull;

import com.fenbevex.android.foodnetwork.adapters.search.SearchListingAdapter;
import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;

public abstract class TrendingSearchOnClickListener extends BaseAnalyticsOnClickListener implements SearchListingAdapter.OnSearchClickListener {

    private static final int ALLOWED_TRENDING_SEARCHES_SELECTED = 1;

    @NonNull
    @Override
    public ActionData getActionData() {
        return new ActionData.Builder("Tap in Trending Search")
                .setScreen("Search")
                .set("trendingSearch", ALLOWED_TRENDING_SEARCHES_SELECTED)
                .build();
    }

    @Override
    public void onClick() {}

    @Override
    public void onItemClick(int itemPosition, String editText) {
        onClick(null);
    }

    @Override
    public boolean consumeMenuClick() {
        // Returning false leaves menu clicks unconsumed.
        return false;
    }
}
