/*
 * Callbacks that folder holders raise when a collection row or the create-folder row is tapped.
 */
package com.fenbevex.android.foodnetwork.adapters.folders.listeners

import com.fenbevex.android.foodnetwork.adapters.folders.FolderListItem.BoardItem

interface FolderClickListener {
    fun onBoardItemClicked(boardItem: BoardItem, position: Int)
    fun onCreateFolderClicked()
}
