/*
 * Shows an episode card for a search result through an EpisodeViewHolder. At construction, that
 * holder is given this holder's items list. On each bind the same list object is cleared and
 * refilled with only the current item before bindItem runs. Whatever the wrapped holder reads from
 * it is then a one-element list that matches the bound row.
 */
package com.fenbevex.android.foodnetwork.adapters.search.results.viewholder

import android.view.View
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionListListener
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards.EpisodeViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem

class SearchEpisodeViewHolder(
    view: View,
    requestManager: RequestManager,
    listener: CollectionListListener
) : SearchCardViewHolder(view) {
    private val items: MutableList<CollectionItem> = mutableListOf()
    private val episodeViewHolder =
        EpisodeViewHolder(cardView, requestManager, items, listener)

    override fun bindContent(content: SearchResultsItem.ContentData, position: Int) {
        items.clear()
        items.add(content.item)
        episodeViewHolder.bindItem(content.item, position)
    }

}
