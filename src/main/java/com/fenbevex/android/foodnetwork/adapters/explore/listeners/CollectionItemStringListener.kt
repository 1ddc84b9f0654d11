package com.fenbevex.android.foodnetwork.adapters.explore.listeners

import com.veltavo.fnplus.shared.network.dto.CollectionItem

/**
 * One callback for a tap on an item's label, with the label's name, plus save clicks.
 */
interface CollectionItemStringListener : SaveItemListener {
    fun onItemLabelClicked(howToItem: CollectionItem, itemName: String, position: Int)
}
