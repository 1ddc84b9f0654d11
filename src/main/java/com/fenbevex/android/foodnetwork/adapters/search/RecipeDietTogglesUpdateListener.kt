package com.fenbevex.android.foodnetwork.adapters.search

import com.veltavo.fnplus.shared.network.dto.Filter
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.BaseListener
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem

/**
 * Hears the diet and allergy toggles of a results list: first every selected filter across the
 * toggle rows, then the toggle that changed. Both do nothing unless overridden.
 */
interface RecipeDietTogglesUpdateListener : BaseListener {
    fun onSelectedFiltersUpdated(filters: List<Filter>) {}

    fun onToggleUpdated(toggle: SearchResultsItem.ToggleData) {}
}
