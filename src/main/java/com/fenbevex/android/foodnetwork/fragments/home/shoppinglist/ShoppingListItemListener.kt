package com.fenbevex.android.foodnetwork.fragments.home.shoppinglist

import com.veltavo.fnplus.shared.network.model.shopping.ShoppingItem

/**
 * Receives a tapped item together with its position in the list.
 */
interface ShoppingListItemListener {
    fun onItemClick(shoppingItem: ShoppingItem, position: Int)
}
