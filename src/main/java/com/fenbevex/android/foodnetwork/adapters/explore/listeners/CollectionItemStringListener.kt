package com.fenbevex.android.foodnetwork.adapters.explore.listeners

import com.veltavo.fnplus.shared.network.dto.CollectionItem

/**
 * One callback in which the action string names what happened, plus save clicks.
 */
interface CollectionItemStringListener : SaveItemListener {
    fun onItemAction(item: CollectionItem, action: String, position: Int)
}
