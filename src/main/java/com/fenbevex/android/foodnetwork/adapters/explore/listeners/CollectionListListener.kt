/*
 * Callbacks for a list of collection items: more click, add, remove, and a change callback that
 * also receives a list of items.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.listeners

import com.veltavo.fnplus.shared.network.dto.CollectionItem

interface CollectionListListener : SaveItemListener {
    fun onItemMoreClicked(item: CollectionItem, position: Int)
    fun onItemsChanged(item: CollectionItem, position: Int, items: List<CollectionItem>)
    fun onItemAdded(item: CollectionItem, position: Int)
    fun onItemRemoved(item: CollectionItem, position: Int)
}
