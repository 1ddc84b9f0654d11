/*
 * Binds a see-more row for one result type fixed at construction. Tapping it reports that type to
 * the ItemTypeListener, whatever item was bound.
 */
package com.fenbevex.android.foodnetwork.adapters.search.results.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.veltavo.fnplus.shared.utils.extensions.firstNonNull
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.search.SearchResultViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.listeners.ItemTypeListener
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem

class SearchSeeMoreViewHolder(
    view: View,
    private val listener: ItemTypeListener,
    private val itemType: SearchResultsItem.ItemType
) : SearchResultViewHolder(view) {
    private val context: Context = view.context
    private val seeMoreView: TextView = view.findViewById(R.id.tvTitle)!!

    override fun bind(
        item: SearchResultsItem,
        position: Int
    ) {
        val title = item.content?.item?.title
        val seeMore = context.getString(R.string.see_more)
        // firstNonNull gets the item's title first and the see_more string second. If the content,
        // item or title is missing, the row shows the see_more text.
        seeMoreView.text = firstNonNull(title, seeMore)
        seeMoreView.setOnClickListener {
            listener.onItemTypeSelected(itemType)
        }
    }
}
