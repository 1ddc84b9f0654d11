package com.fenbevex.android.foodnetwork.adapters.explore.listeners

import com.veltavo.fnplus.shared.network.dto.CollectionItem

interface SaveItemListener {
    /**
     * cardId defaults to an empty string when the caller leaves it out.
     */
    fun onSaveItemClicked(item: CollectionItem, position: Int, cardId: String = "")
}
