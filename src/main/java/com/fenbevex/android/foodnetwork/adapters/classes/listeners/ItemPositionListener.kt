/*
 * Callback reporting a clicked CollectionItem together with its position in the list.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.listeners

import com.veltavo.fnplus.shared.network.dto.CollectionItem

interface ItemPositionListener {
    fun onItemPositionClicked(item: CollectionItem, position: Int)
}
