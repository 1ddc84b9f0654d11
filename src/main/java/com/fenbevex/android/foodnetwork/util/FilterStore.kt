/*
 * Keeps one process-wide mutable list of filters that allows duplicates. getFilters hands out the
 * live list, so later changes show through it.
 */
package com.fenbevex.android.foodnetwork.util

import com.veltavo.fnplus.shared.network.dto.Filter

object FilterStore {
    private val filters = mutableListOf<Filter>()

    fun addFilter(filter: Filter) {
        filters.add(filter)
    }

    fun removeFilter(filter: Filter) {
        filters.remove(filter)
    }

    fun getFilters(): List<Filter> = filters

    fun clearFilters() {
        filters.clear()
    }
}
