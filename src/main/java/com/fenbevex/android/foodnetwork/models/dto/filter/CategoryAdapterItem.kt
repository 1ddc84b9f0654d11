package com.fenbevex.android.foodnetwork.models.dto.filter

import com.veltavo.fnplus.shared.network.dto.Filter
import com.veltavo.fnplus.shared.network.dto.FilterCategory

/**
 * CategoryAdapterItem data class.
 */
data class CategoryAdapterItem(
    val viewType: Int,
    val categoryItem: CategoryItem? = null,
    val filterItem: FilterItem? = null
) {

    /**
     * CategoryItem data class.
     */
    data class CategoryItem(
        val category: FilterCategory,
        val selectedFilters: List<String>,
        val isEnabled: Boolean
    )

    /**
     * FilterItem data class.
     */
    data class FilterItem(
        val filter: Filter,
        val visibleBottomDivider: Boolean,
        val isSelected: Boolean,
        val isEnabled: Boolean
    )
}
