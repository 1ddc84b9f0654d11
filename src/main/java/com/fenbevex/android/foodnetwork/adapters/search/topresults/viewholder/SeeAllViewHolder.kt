/*
 * Binds the footer row of a results section. It shows a see-all link only when the section has
 * more results than it displays, and reports the footer title as a keyword when tapped.
 */
package com.fenbevex.android.foodnetwork.adapters.search.topresults.viewholder

import android.view.View
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.search.SearchResultViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.listeners.KeywordListener
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem

class SeeAllViewHolder(
        view: View,
        private val listener: KeywordListener?
) : SearchResultViewHolder(view) {

    private val rootView: View = view
    private val seeAllLabel: TextView = view.findViewById(R.id.tvSeeAllLabel)!!

    override fun bind(item: SearchResultsItem, position: Int) {
        // hasMore is null without a footer and true only when totalCount exceeds itemsCount, e.g.
        // 12 versus 4. With 4 versus 4, the label is hidden.
        val hasMore = item.footer?.let { footer -> footer.totalCount > footer.itemsCount }
        seeAllLabel.visibility = if (hasMore == true) View.VISIBLE else View.GONE
        seeAllLabel.text = rootView.context.getString(R.string.see_all_label, item.footer?.title)
        seeAllLabel.setOnClickListener {
            // Without a footer the keyword sent is an empty string.
            listener?.onKeywordSelected(item.footer?.title ?: "")
        }
    }

}
