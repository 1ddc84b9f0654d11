package com.fenbevex.android.foodnetwork.adapters.save.listener

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.SaveItemListener

/**
 * Extends SaveItemListener so one object handles both the row click and the save ribbon.
 */
interface WebRecipeClickListener : SaveItemListener {
    fun onWebRecipeClicked(item: CollectionItem, position: Int)
}
