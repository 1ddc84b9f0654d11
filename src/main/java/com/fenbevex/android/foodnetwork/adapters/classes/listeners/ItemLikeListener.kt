/*
 * Paired callbacks for liking and unliking a CollectionItem, each also given its position.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.listeners

import com.veltavo.fnplus.shared.network.dto.CollectionItem

interface ItemLikeListener {
    fun onItemLiked(item: CollectionItem, position: Int)
    fun onItemUnliked(item: CollectionItem, position: Int)
}
