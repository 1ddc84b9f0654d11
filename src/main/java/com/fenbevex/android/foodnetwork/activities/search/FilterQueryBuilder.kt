package com.fenbevex.android.foodnetwork.activities.search

import com.veltavo.fnplus.shared.network.dto.Filter

fun joinFilterNames(filters: List<Filter>?): String {
    if (filters != null) {
        // Duplicate ids are dropped, and the output follows hash-set order rather than list order.
        val filterIds = filters.map {
            it.id
        }.toHashSet()
        return filterIds.joinToString(separator = "|")
    }
    // A null list gives an empty string.
    return ""
}
