/*
 * Callback pair: one call for a cleared search, one carrying the searched filter set together with
 * its SearchResponse.
 */
package com.fenbevex.android.foodnetwork.adapters.search.listeners

import com.veltavo.fnplus.shared.network.dto.Filter
import com.fenbevex.android.foodnetwork.models.search.SearchResponse

interface SearchActionListener {
    fun onSearchCleared()
    fun onFiltersSearched(filterList: Set<Filter>, response: SearchResponse)
}
