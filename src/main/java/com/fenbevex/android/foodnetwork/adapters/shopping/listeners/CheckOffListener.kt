/*
 * Callback a purchase row uses to report its new checked state and position.
 */
package com.fenbevex.android.foodnetwork.adapters.shopping.listeners

import com.veltavo.fnplus.shared.network.model.shopping.ShoppingPurchaseItem

interface CheckOffListener {
    fun onCheckOff(checked: Boolean, shoppingPurchaseItem: ShoppingPurchaseItem, position: Int)
}
