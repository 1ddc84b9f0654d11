package com.fenbevex.android.foodnetwork.fragments.home.shoppinglist

import com.veltavo.fnplus.shared.network.model.shopping.ShoppingItem

/**
 * Receives an item to delete together with its position in the list.
 */
interface ShoppingListItemListener {
    fun onItemDelete(shoppingItem: ShoppingItem, position: Int)
}
