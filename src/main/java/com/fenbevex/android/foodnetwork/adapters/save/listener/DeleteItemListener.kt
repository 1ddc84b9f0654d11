/*
 * Reports a saved item's delete tap and the undo of that delete.
 */
package com.fenbevex.android.foodnetwork.adapters.save.listener

import com.veltavo.fnplus.shared.network.dto.save.SavedItem

interface DeleteItemListener {
    fun onDeleteClicked(savedItem: SavedItem)
    fun onUndoDeleteClicked(savedItem: SavedItem)
}
