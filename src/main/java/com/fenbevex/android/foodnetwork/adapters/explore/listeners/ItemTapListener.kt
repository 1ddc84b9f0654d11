/*
 * A single callback for a tap on a collection item at a position.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.listeners

import com.veltavo.fnplus.shared.network.dto.CollectionItem

interface ItemTapListener {
    fun onItemTapped(item: CollectionItem, position: Int)
}
