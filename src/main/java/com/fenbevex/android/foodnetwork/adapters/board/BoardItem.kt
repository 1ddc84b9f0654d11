/*
 * Models the board list's two row kinds: a saved board with its remove and dismiss flags, or one
 * shared pagination placeholder object.
 */
package com.fenbevex.android.foodnetwork.adapters.board

import com.veltavo.fnplus.shared.network.dto.CollectionItem

sealed class BoardItem {
    data class SavedBoardItem(val savedBoard: CollectionItem, val withRemovingIcon: Boolean, val withDismissOption: Boolean) : BoardItem() {
        override fun toString() =
            "Board(savedBoard=$savedBoard, withRemovingIcon=$withRemovingIcon, withDismissOption=$withDismissOption)"
    }
    object PaginationItem : BoardItem()
}
