/*
 * Reads and writes lists of suggested filters, keyed by a type string.
 */
package com.fenbevex.android.foodnetwork.activities.search

import com.veltavo.fnplus.shared.network.dto.SuggestedFilters

interface SuggestedFiltersRepository {
    fun getSuggestedFilters(type: String): MutableList<SuggestedFilters>
    fun saveSuggestedFilters(type: String, list: List<SuggestedFilters>)
}
