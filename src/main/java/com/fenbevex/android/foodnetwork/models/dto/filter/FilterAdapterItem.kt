package com.fenbevex.android.foodnetwork.models.dto.filter

import com.veltavo.fnplus.shared.network.dto.Filter

/**
 * FilterAdapterItem data class.
 */
data class FilterAdapterItem(
    val viewType: Int,
    val filterItem: FilterItem? = null,
    val headerTextItem: HeaderTextItem? = null
) {

    /**
     * FilterItem data class.
     */
    data class FilterItem(
        val filter: Filter,
        val isDividerVisible: Boolean,
        val isSelected: Boolean
    )

    /**
     * HeaderTextItem data class.
     */
    data class HeaderTextItem(
        val text: String
    )
}
