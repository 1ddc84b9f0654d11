/*
 * Adapts a SearchClassViewHolder to the search-results list. The wrapped holder is built once over
 * this row's cardView with the shared RequestManager and action listener, and each bindContent
 * forwards the content's item and adapter position to it.
 */
package com.fenbevex.android.foodnetwork.adapters.search.results.viewholder

import android.view.View
import com.bumptech.glide.RequestManager
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemActionListener
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards.SearchClassViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem

class SearchClassViewHolder2(
    view: View,
    requestManager: RequestManager,
    listener: CollectionItemActionListener
) : SearchCardViewHolder(view) {
    private val classViewHolder =
        SearchClassViewHolder(cardView, requestManager, listener)

    override fun bindContent(
        content: SearchResultsItem.ContentData,
        position: Int
    ) {
        classViewHolder.bindItem(content.item, position)
    }
}
