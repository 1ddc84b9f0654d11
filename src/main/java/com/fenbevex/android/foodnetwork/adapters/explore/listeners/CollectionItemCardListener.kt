/*
 * Three callbacks, one for a card tap and one for each of its two actions, each receiving the item
 * and its position.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.listeners

import com.veltavo.fnplus.shared.network.dto.CollectionItem

interface CollectionItemCardListener {
    fun onCardTapped(item: CollectionItem, position: Int)
    fun onCardActionOne(item: CollectionItem, position: Int)
    fun onCardActionTwo(item: CollectionItem, position: Int)
}
