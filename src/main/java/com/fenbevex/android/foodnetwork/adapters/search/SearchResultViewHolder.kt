/*
 * Base for search result rows, where each subclass fills its views from a SearchResultsItem and
 * its position.
 */
package com.fenbevex.android.foodnetwork.adapters.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem

abstract class SearchResultViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: SearchResultsItem, position: Int)
}
