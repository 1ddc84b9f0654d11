package com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners

import com.veltavo.fnplus.shared.network.dto.CollectionItem

interface RecipeMenuListener {
    fun onRecipeAdded(recipe: CollectionItem)
    fun onRecipeRemoved(recipe: CollectionItem)
    fun onRecipeRated(recipe: CollectionItem)
    fun onRecipeViewed(recipe: CollectionItem)
}
