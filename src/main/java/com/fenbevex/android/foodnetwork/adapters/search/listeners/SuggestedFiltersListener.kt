/*
 * Callback that delivers a SuggestedFilters result to its receiver.
 */
package com.fenbevex.android.foodnetwork.adapters.search.listeners

import com.veltavo.fnplus.shared.network.dto.SuggestedFilters

interface SuggestedFiltersListener {
    fun onSuggestedFilters(suggestedFilters: SuggestedFilters)
}
