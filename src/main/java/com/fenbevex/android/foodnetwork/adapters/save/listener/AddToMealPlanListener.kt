/*
 * Callback for a tap on a collection item's add-to-meal-plan control, with the item and its list
 * position.
 */
package com.fenbevex.android.foodnetwork.adapters.save.listener

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.SaveItemListener

interface AddToMealPlanListener : SaveItemListener {
    fun onAddToMealPlanClicked(item: CollectionItem, position: Int)
}
