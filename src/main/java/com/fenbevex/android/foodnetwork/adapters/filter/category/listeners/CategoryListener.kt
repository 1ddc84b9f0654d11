package com.fenbevex.android.foodnetwork.adapters.filter.category.listeners

import com.veltavo.fnplus.shared.network.dto.Filter
import com.veltavo.fnplus.shared.network.dto.FilterCategory

/**
 * Callbacks from category rows and filter rows.
 */
interface CategoryListener {
    fun onCategoryClicked(category: FilterCategory)
    fun onFilterToggled(filter: Filter, checked: Boolean)
}
