/*
 * Sealed base for shopping list rows, giving each a type, a title, its purchase items and a
 * mutable expanded flag.
 */
package com.veltavo.fnplus.shared.network.model.shopping

sealed class ShoppingItem {
    abstract val type: ShoppingItemType
    abstract val title: String
    abstract val shoppingPurchaseItemList: List<ShoppingPurchaseItem>
    abstract var isExpanded: Boolean
}
