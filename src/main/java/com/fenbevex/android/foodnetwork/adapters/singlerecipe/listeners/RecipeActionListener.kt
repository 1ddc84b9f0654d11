/*
 * Recipe screen action callbacks; only onRecipeSelected has an empty default body, so implementers
 * must supply the other four.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners

import com.veltavo.fnplus.shared.network.dto.CollectionItem

interface RecipeActionListener {
    fun onSectionExpanded(position: Int, expanded: Boolean)
    fun onRecipeSelected(recipe: CollectionItem) {}
    fun onHeaderClicked()
    fun onDismissed()
    fun onIngredientToggled(position: Int, checked: Boolean)
}
