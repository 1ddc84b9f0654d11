/*
 * Base for search-result cards whose content is drawn inside the layout's cardView. bind unwraps
 * item.content and passes it to bindContent, so subclasses only see rows that carry content; rows
 * with null content keep what they last showed.
 */
package com.fenbevex.android.foodnetwork.adapters.search.results.viewholder

import android.view.View
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.search.SearchResultViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem

abstract class SearchCardViewHolder(view: View) : SearchResultViewHolder(view) {
    val cardView: View = view.findViewById(R.id.cardView)!!

    override fun bind(
        item: SearchResultsItem,
        position: Int
    ) {
        item.content?.let {
            bindContent(it, position)
        }
    }

    abstract fun bindContent(content: SearchResultsItem.ContentData, position: Int)
}
