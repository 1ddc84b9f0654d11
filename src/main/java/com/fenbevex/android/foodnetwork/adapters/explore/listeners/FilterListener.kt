/*
 * Receives a list of filters when the filters change.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.listeners

import com.veltavo.fnplus.shared.network.dto.Filter

interface FilterListener {
    fun onFiltersChanged(filters: List<Filter>)
}
