/*
 * Callback that receives a purchase item together with the new name typed for it.
 */
package com.fenbevex.android.foodnetwork.adapters.shopping.listeners

import com.veltavo.fnplus.shared.network.model.shopping.ShoppingPurchaseItem

interface PurchaseItemEditingListener {
    fun onPurchaseItemEdit(newName: String, shoppingPurchaseItem: ShoppingPurchaseItem)
}
