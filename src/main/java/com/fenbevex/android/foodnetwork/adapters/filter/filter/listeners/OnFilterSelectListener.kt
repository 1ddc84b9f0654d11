/*
 * Callback that filter rows call to report a tapped Filter as either selected or deselected.
 */
package com.fenbevex.android.foodnetwork.adapters.filter.filter.listeners

import com.veltavo.fnplus.shared.network.dto.Filter

interface OnFilterSelectListener {
    fun onFilterSelected(filter: Filter)
    fun onFilterDeselected(filter: Filter)
}
