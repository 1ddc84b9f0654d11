package com.fenbevex.android.foodnetwork.adapters.explore.listeners

import com.veltavo.fnplus.shared.network.dto.CollectionItem

interface SaveItemListener {
    /**
     * item may be null, and action defaults to an empty string when the caller leaves it out.
     */
    fun onSaveItemClicked(item: CollectionItem?, position: Int, action: String? = "")
}
