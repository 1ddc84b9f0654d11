/*
 * Binds a search-results section header: the title, a pluralized result count and, when the holder
 * is built with showFilter, a filter button with an optional badge. Visibility is decided in
 * bindHeader by case-insensitive prefix matches of the header title against tab-name string
 * resources. A filter tap sends the label from getActionLabel to the QueryListener. showFilter and
 * badgeCount are fixed per holder instance and do not change between binds.
 */
package com.fenbevex.android.foodnetwork.adapters.search.results.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.veltavo.fnplus.shared.utils.converters.TextFormatter
import com.veltavo.fnplus.shared.utils.extensions.startsWithIgnoreCase
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.search.SearchResultViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.listeners.QueryListener
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem

class SearchHeaderViewHolder(
    val view: View,
    private val listener: QueryListener? = null,
    private val showFilter: Boolean = false,
    private val badgeCount: Int = 0
) : SearchResultViewHolder(view) {
    private val context: Context = view.context
    private val titleView: TextView = view.findViewById(R.id.tvTitle)!!
    private val resultsHintView: TextView = view.findViewById(R.id.tvResultsHint)!!
    private val badgeView = view.findViewById<TextView>(R.id.ivBadge)!!
    private val filterButton: AppCompatButton = view.findViewById(R.id.ivFilter)!!
    private val filterIconView: ImageView = view.findViewById(R.id.ivFilterIcon)!!

    override fun bind(
        item: SearchResultsItem,
        position: Int
    ) {
        item.header?.let {
            bindHeader(it)
        }
    }

    fun bindHeader(header: SearchResultsItem.HeaderData) {
        // The raw totalCount picks the plural form of results_hint for the current locale, while
        // the compact formattedCount fills its placeholder.
        val formattedCount =
            TextFormatter.formatCompactCount(header.totalCount)
        val resultsText =
            context.resources.getQuantityString(
                R.plurals.results_hint,
                header.totalCount,
                formattedCount
            )

        titleView.text = header.title
        resultsHintView.text = resultsText

        if (showFilter) {
            // This local shadows the constructor flag. The filter shows only when the title starts
            // with searchTabsTitle, ignoring case, or when there are zero results.
            val showFilter =
                header.title.startsWithIgnoreCase(header.searchTabsTitle) || header.totalCount == 0
            filterButton.visibility = if (showFilter) View.VISIBLE else View.GONE
            filterIconView.visibility = if (showFilter) View.VISIBLE else View.GONE

            // A positive badge replaces the plain filter icon only while the button is visible.
            // With the button hidden the badge is hidden too, and with badgeCount 0 the badge view
            // is left untouched.
            if (badgeCount > 0 && filterButton.isVisible) {
                filterIconView.isGone = true
                badgeView.isVisible = true
                badgeView.text = badgeCount.toString()
            } else if (badgeCount > 0) {
                badgeView.isGone = true
            }

            // The title stays visible only if it begins with one of the four tab names checked in
            // isTitleVisible.
            titleView.isVisible = isTitleVisible(header)

            filterButton.setOnClickListener { onFilterClick(header) }
        } else {
            // Only the button and icon are hidden here; the badge view and title keep their
            // current visibility.
            filterButton.isVisible = false
            filterIconView.isVisible = false
        }
    }

    private fun onFilterClick(header: SearchResultsItem.HeaderData) {
        listener?.onQuerySubmitted(getActionLabel(header))
    }

    /**
     * Maps a header title to the query text sent on a filter tap. Series and digital-original
     * titles become the episodes string, course titles become the classes tab string, and any
     * other title is sent unchanged. Checks run in order, so the first matching prefix wins.
     */
    fun getActionLabel(header: SearchResultsItem.HeaderData): String {
        return when {
            header.title.startsWithIgnoreCase(context.resources.getString(R.string.search_tab_series)) ||
                header.title.startsWithIgnoreCase(context.resources.getString(R.string.search_tab_digital_original_content)) ->
                itemView.context.resources.getString(R.string.episodes)
            header.title.startsWithIgnoreCase(itemView.context.resources.getString(R.string.courses)) ->
                itemView.context.resources.getString(R.string.search_tab_classes)
            else -> header.title
        }
    }

    fun isTitleVisible(header: SearchResultsItem.HeaderData): Boolean {
        return header.title.startsWithIgnoreCase(context.resources.getString(R.string.search_tab_classes)) ||
            header.title.startsWithIgnoreCase(itemView.context.resources.getString(R.string.courses)) ||
            header.title.startsWithIgnoreCase(itemView.context.resources.getString(R.string.search_tab_digital_original_content)) ||
            header.title.startsWithIgnoreCase(itemView.context.resources.getString(R.string.search_tab_series))
    }
}
