/*
 * Callbacks for opening, toggling with a checked state and dismissing a collection item, plus the
 * save callback, which has a default empty body.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.listeners

import com.veltavo.fnplus.shared.network.dto.CollectionItem

interface CollectionItemActionListener : SaveItemListener {
    fun onItemOpened(item: CollectionItem, position: Int)
    fun onItemToggled(item: CollectionItem, position: Int, checked: Boolean)
    fun onItemDismissed(item: CollectionItem, position: Int)
}
