package com.fenbevex.android.foodnetwork.adapters.search.topresults.viewholder

import android.view.View
import com.fenbevex.android.foodnetwork.adapters.search.SearchResultViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem

/**
 * The search banner row: the banner carries no item data, so a tap only tells the listener.
 */
class SearchBannerViewHolder(
    view: View,
    private val listener: SearchBannerListener?
) : SearchResultViewHolder(view) {

    override fun bind(item: SearchResultsItem, position: Int) {
        itemView.setOnClickListener { listener?.onSearchBannerClicked() }
    }
}
