/*
 * Callbacks for an item's menu opening, its three actions and its dismissal. Only onMenuDismissed
 * takes no item or position.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.listeners

import com.veltavo.fnplus.shared.network.dto.CollectionItem

interface CollectionItemMenuListener {
    fun onMenuOpened(item: CollectionItem, position: Int)
    fun onMenuActionOne(item: CollectionItem, position: Int)
    fun onMenuActionTwo(item: CollectionItem, position: Int)
    fun onMenuDismissed()
    fun onMenuActionThree(item: CollectionItem, position: Int)
}
