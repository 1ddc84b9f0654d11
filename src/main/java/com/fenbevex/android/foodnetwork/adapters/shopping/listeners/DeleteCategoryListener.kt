/*
 * Callback that receives the category item a row asks to delete.
 */
package com.fenbevex.android.foodnetwork.adapters.shopping.listeners

import com.veltavo.fnplus.shared.network.model.shopping.ShoppingCategoryItem

interface DeleteCategoryListener {
    fun onDeleteCategory(shoppingCategoryItem: ShoppingCategoryItem)
}
