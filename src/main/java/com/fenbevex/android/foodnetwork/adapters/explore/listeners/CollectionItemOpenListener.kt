/*
 * Hero and image clicks on a collection item, plus the save callback inherited from
 * SaveItemListener.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.listeners

import com.veltavo.fnplus.shared.network.dto.CollectionItem

interface CollectionItemOpenListener : SaveItemListener {
    fun onItemHeroClicked(item: CollectionItem, position: Int)
    fun onItemImageClicked(item: CollectionItem, position: Int)
}
