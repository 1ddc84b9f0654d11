/*
 * Adapts a CourseCardViewHolder to search results. The wrapped holder is created once on this
 * row's cardView with the RequestManager, the listener and the fixed "classes" argument, and every
 * bindContent forwards the item and position to it.
 */
package com.fenbevex.android.foodnetwork.adapters.search.results.viewholder

import android.view.View
import com.bumptech.glide.RequestManager
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemActionListener
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards.CourseCardViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem

class SearchClassesCardViewHolder(
    view: View,
    requestManager: RequestManager,
    listener: CollectionItemActionListener
) : SearchCardViewHolder(view) {
    private val classesViewHolder =
        CourseCardViewHolder(cardView, requestManager, listener, "classes")

    override fun bindContent(
        content: SearchResultsItem.ContentData,
        position: Int
    ) {
        classesViewHolder.bindItem(content.item, position)
    }
}
