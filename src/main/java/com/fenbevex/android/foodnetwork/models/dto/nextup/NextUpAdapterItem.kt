/*
 * Describes one list row: an integer type, plus an optional title, overall flag and collection
 * item.
 */
package com.fenbevex.android.foodnetwork.models.dto.nextup

import com.veltavo.fnplus.shared.network.dto.CollectionItem

data class NextUpAdapterItem(
    val type: Int,
    var title: String? = null,
    var overall: Boolean = false,
    var classItem: CollectionItem? = null
)
