/*
 * Shows a recipe card for a search result by wrapping a RecipeCardViewHolder built once over
 * cardView. bindContent hands each bound CollectionItem and its position to that holder, so the
 * card's look and behaviour follow that holder.
 */
package com.fenbevex.android.foodnetwork.adapters.search.results.viewholder

import android.view.View
import com.bumptech.glide.RequestManager
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionListListener
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards.RecipeCardViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem

class SearchCollectionViewHolder(
    view: View,
    requestManager: RequestManager,
    listener: CollectionListListener
) : SearchCardViewHolder(view) {
    private val cardViewHolder =
        RecipeCardViewHolder(cardView, requestManager, listener)

    override fun bindContent(
        content: SearchResultsItem.ContentData,
        position: Int
    ) {
        cardViewHolder.bindItem(content.item, position)
    }
}
