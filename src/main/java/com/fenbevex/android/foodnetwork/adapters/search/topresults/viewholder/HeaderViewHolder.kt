/*
 * Binds a section header row the same way as FilterHeaderViewHolder, adding a see-all label whose
 * wording depends on the section title. On each bind, the title, count hint, label and filter
 * click are all refreshed from item.header.
 */
package com.fenbevex.android.foodnetwork.adapters.search.topresults.viewholder

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.veltavo.fnplus.shared.utils.converters.TextFormatter
import com.veltavo.fnplus.shared.utils.extensions.equalsIgnoreCase
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.search.SearchResultViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.listeners.QueryListener
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem

class HeaderViewHolder(
    view: View,
    private val listener: QueryListener?
) : SearchResultViewHolder(view) {

    private val context = view.context
    private val titleView: TextView = view.findViewById(R.id.tvTitle)!!
    private val resultsHintView: TextView = view.findViewById(R.id.tvResultsHint)!!
    private val seeAllLabel: TextView = view.findViewById(R.id.tvSeeAllLabel)!!
    private val filterButton: AppCompatButton = view.findViewById(R.id.btnFilter)!!

    override fun bind(item: SearchResultsItem, position: Int) {
        item.header?.let(this::bindHeader)
    }

    private fun bindHeader(header: SearchResultsItem.HeaderData) {
        val count = TextFormatter.formatCompactCount(header.totalCount)
        // The raw totalCount picks the plural form, while the formatted count is the text shown.
        val headerText = context.resources.getQuantityString(R.plurals.results_hint, header.totalCount, count)
        // Titles matching "episodes" or "shows" through equalsIgnoreCase get the fixed series
        // label. Any other title, e.g. "Recipes", is inserted into the see_all_label format.
        val seeAllLabelText = if (header.title.equalsIgnoreCase("episodes") || header.title.equalsIgnoreCase("shows")) {
            context.getString(R.string.see_all_series_label)
        } else {
            context.getString(R.string.see_all_label, header.title)
        }
        titleView.text = header.title
        resultsHintView.text = headerText
        seeAllLabel.text = seeAllLabelText

        filterButton.setOnClickListener {
            // Tapping filter sends the header title as the query, and a null listener makes this a
            // no-op.
            listener?.onQuerySubmitted(header.title)
        }
    }

}
