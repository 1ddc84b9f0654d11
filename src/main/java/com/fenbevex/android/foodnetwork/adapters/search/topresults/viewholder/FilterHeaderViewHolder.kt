/*
 * Binds a section header row in top search results: the title, a plural-aware result-count hint,
 * and a filter button that resubmits the section title as a query. It reads only item.header, and
 * rows without one are left unchanged.
 */
package com.fenbevex.android.foodnetwork.adapters.search.topresults.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.veltavo.fnplus.shared.utils.converters.TextFormatter
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.search.SearchResultViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.listeners.QueryListener
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem

class FilterHeaderViewHolder(
        view: View,
        private val listener: QueryListener?
) : SearchResultViewHolder(view) {

    private val context: Context = view.context
    private val titleView: TextView = view.findViewById(R.id.tvTitle)!!
    private val resultsHintView: TextView = view.findViewById(R.id.tvResultsHint)!!
    private val filterButton: AppCompatButton = view.findViewById(R.id.btnFilter)!!
    private val filterLinesView: ImageView = view.findViewById(R.id.ivFilterLines)!!

    override fun bind(item: SearchResultsItem, position: Int) {
        item.header?.let(this::bindHeader)
    }

    private fun bindHeader(header: SearchResultsItem.HeaderData) {
        val count = TextFormatter.formatCompactCount(header.totalCount)
        // totalCount selects the plural form (for example 1 versus 12), while the formatted count
        // string fills the placeholder.
        val headerText = context.resources.getQuantityString(R.plurals.results_hint, header.totalCount, count)

        titleView.text = header.title
        resultsHintView.text = headerText

        filterButton.setOnClickListener {
            // The listener is nullable, so with none attached the tap does nothing.
            listener?.onQuerySubmitted(header.title)
        }
    }

}
