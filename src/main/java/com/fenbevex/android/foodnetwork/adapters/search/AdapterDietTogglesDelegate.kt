/*
 * Builds the search results item for diet and allergy toggles and creates the view holder that
 * shows it. buildDietToggles combines the caller's diet toggles with matching filters from the
 * result's DIET and ALLERGY categories into one item, or returns null. onCreateViewHolder inflates
 * that row and, on each toggle change, reports the selected filters from every row and then the
 * changed toggle.
 */
package com.fenbevex.android.foodnetwork.adapters.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.network.dto.Filter
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem.ItemType.DIET_N_ALLERGIES_TOGGLES
import com.veltavo.fnplus.shared.network.dto.SearchResult

class AdapterDietTogglesDelegate {

    // Collects the filters of every selected toggle across all toggle rows.
    private fun getSelectedToggles(itemsProvider: () -> List<SearchResultsItem>) = itemsProvider()
        .asSequence()
        .filter { item -> item.toggles != null }
        .map { item -> item.toggles?.toggles }
        .filterNotNull()
        .flatMap { it.asSequence() }
        .filter { toggle -> toggle.selected }
        .map { toggle -> toggle.filter }
        .toList()

    fun onCreateViewHolder(
        parent: ViewGroup,
        itemsProvider: () -> List<SearchResultsItem>,
        recipeDietTogglesUpdateListener: RecipeDietTogglesUpdateListener,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The callback reads itemsProvider at click time, so it uses the current items; the full
        // selected list is sent before the single toggle update.
        val viewHolder = DietAllergyTogglesViewHolder(inflater.inflate(R.layout.item_top_results_filter_diet_n_allergies, parent, false)) { toggle ->
            recipeDietTogglesUpdateListener.onSelectedFiltersUpdated(getSelectedToggles(itemsProvider))
            recipeDietTogglesUpdateListener.onToggleUpdated(toggle)
        }
        return viewHolder
    }

    fun buildDietToggles(
        result: SearchResult,
        dietTogglesList: List<Filter>?,
        didYouMeanList: List<String>?,
    ): SearchResultsItem? {
        // A null didYouMeanList yields no item, even when dietTogglesList has filters.
        return when (didYouMeanList) {
            null -> null
            else -> {
                // Category names must equal "DIET" or "ALLERGY" exactly; a null filterCategories
                // gives an empty list.
                val defaultToggles = result.filterCategories
                    ?.filter { it.getName() == "DIET" || it.getName() == "ALLERGY" }
                    ?.map { it.getFilters() }
                    ?: emptyList()
                val defaultFilters = defaultToggles.flatten()
                // Passed filters always get true as the first flag; the second flag is true only
                // when the filter id is in didYouMeanList.
                val currentFilter = dietTogglesList?.map {
                    SearchResultsItem.ToggleData(it, true, didYouMeanList.contains(it.id))
                } ?: listOf()

                // Filters from the result's diet and allergy categories that are listed but not already shown.
                val extraCurrentFilter = defaultFilters
                    .filter { filter -> didYouMeanList.contains(filter.id) }
                    .filterNot { filter -> (dietTogglesList ?: listOf()).contains(filter) }
                    .map { filter -> SearchResultsItem.ToggleData(filter, false, true) }
                // Passed toggles come first, then extras. For example, dietTogglesList [A],
                // didYouMeanList ["A","B"] and categories holding A and B give [A(true,true),
                // B(false,true)].
                val combined = currentFilter + extraCurrentFilter

                // When nothing is left to show, the method returns null instead of an empty toggle
                // row.
                if (combined.isNotEmpty()) {
                    SearchResultsItem(
                        DIET_N_ALLERGIES_TOGGLES,
                        SearchResultsItem.TogglesData(
                            title = "Diet & Allergy :",
                            toggles = combined,
                        ),
                    )
                } else {
                    null
                }
            }
        }
    }
}
