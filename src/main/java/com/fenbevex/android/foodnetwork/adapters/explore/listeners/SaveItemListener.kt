package com.fenbevex.android.foodnetwork.adapters.explore.listeners

import com.veltavo.fnplus.shared.network.dto.CollectionItem

interface SaveItemListener {
    /**
     * cardId defaults to an empty string when the caller leaves it out. Listeners of rows that
     * cannot be saved (the On TV tab's) leave it as it is and ignore the tap.
     */
    fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String = "") = Unit
}
