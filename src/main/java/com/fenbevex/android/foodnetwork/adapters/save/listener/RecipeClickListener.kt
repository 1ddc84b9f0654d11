/*
 * Callback for a tap on a recipe collection item, carrying the item and its adapter position.
 */
package com.fenbevex.android.foodnetwork.adapters.save.listener

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.SaveItemListener

interface RecipeClickListener : SaveItemListener {
    fun onRecipeClicked(item: CollectionItem, position: Int)
}
