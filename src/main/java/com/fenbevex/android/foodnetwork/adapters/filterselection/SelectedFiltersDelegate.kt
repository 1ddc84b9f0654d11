/*
 * Builds the search row that holds filter toggles and wires its tap callback. After any toggle
 * changes, the callback gathers every selected filter across all current result items and sends
 * that list to the FilterListener.
 */
package com.fenbevex.android.foodnetwork.adapters.filterselection

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.veltavo.fnplus.shared.network.dto.Filter
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.FilterListener
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem

class SelectedFiltersDelegate {

    fun createViewHolder(
        parent: ViewGroup,
        onSelectedFiltersTogglesUpdateListener: FilterListener?,
        itemsProvider: () -> List<SearchResultsItem>
    ): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_search_filter_selection_results,
                parent,
                false
            )

        // The callback ignores which toggle was tapped and recomputes from itemsProvider.
        // itemsProvider is called at tap time, so it reads the current items, not a snapshot taken
        // at creation. With a null listener, taps still flip toggles but report nothing.
        return SearchFilterSelectionViewHolder(view) {
            val selectedFilters = getSelectedToggles(itemsProvider)
            onSelectedFiltersTogglesUpdateListener?.onFiltersChanged(selectedFilters)
        }
    }

    private fun getSelectedToggles(itemsProvider: () -> List<SearchResultsItem>): List<Filter> {
        // Inner toggle lists that are null are dropped by mapNotNull. Example: item A with toggles
        // x (selected) and y, item B with no toggles, and item C with z (selected) gives
        // [x.filter, z.filter], in item-then-toggle order; duplicates are kept.
        return itemsProvider().asSequence()
            .filter { it.toggles != null }
            .mapNotNull { it.toggles?.toggles }
            .flatten()
            .filter { it.selected }
            .map { it.filter }
            .toList()
    }
}
