/*
 * Holds a search-results row whose layout needs no data: bind does nothing, so the inflated view
 * is shown as is for any item.
 */
package com.fenbevex.android.foodnetwork.adapters.search.results.viewholder

import android.view.View
import com.fenbevex.android.foodnetwork.adapters.search.SearchResultViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem

class SearchEmptyViewHolder(
    view: View
) : SearchResultViewHolder(view) {
    override fun bind(
        item: SearchResultsItem,
        position: Int
    ) {
        // noop
    }
}
