/*
 * A single callback that reports a selected collection item and its position.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.listeners

import com.veltavo.fnplus.shared.network.dto.CollectionItem

interface ItemSelectListener {
    fun onItemSelected(item: CollectionItem, position: Int)
}
