/*
 * Ten callbacks, one for each action on a collection item: adding to or removing from a list, card
 * click, like, save, share, play, delete, comment and rate. None has a default body, so
 * implementers must override all ten.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.listeners

import com.veltavo.fnplus.shared.network.dto.CollectionItem

interface CollectionItemClickListener {
    fun onAddToList(item: CollectionItem, position: Int)
    fun onRemoveFromList(item: CollectionItem, position: Int)
    fun onCardClicked(item: CollectionItem, position: Int)
    fun onLikeClicked(item: CollectionItem, position: Int)
    fun onSaveClicked(item: CollectionItem, position: Int)
    fun onShareClicked(item: CollectionItem, position: Int)
    fun onPlayClicked(item: CollectionItem, position: Int)
    fun onDeleteClicked(item: CollectionItem, position: Int)
    fun onCommentClicked(item: CollectionItem, position: Int)
    fun onRateClicked(item: CollectionItem, position: Int)
}
