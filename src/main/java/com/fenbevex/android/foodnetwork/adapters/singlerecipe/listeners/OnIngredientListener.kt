/*
 * Callback interface with two events: a CollectionItem being bookmarked and a search query string.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners

import com.veltavo.fnplus.shared.network.dto.CollectionItem

interface OnIngredientListener {
    fun onRecipeBookmarked(recipe: CollectionItem)
    fun onSearchQuery(query: String)
}
