/*
 * Callback that receives a clicked recipe item and its row position.
 */
package com.fenbevex.android.foodnetwork.adapters.shopping.listeners

import com.veltavo.fnplus.shared.network.model.shopping.ShoppingRecipeItem

interface RecipeListener {
    fun onRecipeClick(shoppingRecipeItem: ShoppingRecipeItem, position: Int)
}
