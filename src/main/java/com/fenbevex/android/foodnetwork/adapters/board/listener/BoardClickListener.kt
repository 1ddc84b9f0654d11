/*
 * Callbacks that SavedBoardViewHolder fires when a board, its remove button or its undo text is
 * clicked.
 */
package com.fenbevex.android.foodnetwork.adapters.board.listener

import com.veltavo.fnplus.shared.network.dto.CollectionItem

interface BoardClickListener {
    fun onRemoveClick(item: CollectionItem)
    fun onBoardClick(item: CollectionItem, position: Int)
    fun onUndoClick(item: CollectionItem)
}
