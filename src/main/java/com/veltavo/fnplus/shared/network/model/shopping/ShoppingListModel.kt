/*
 * Holds the mapped shopping list: its rows, the popular item names and the list-level add and
 * delete URLs.
 */
package com.veltavo.fnplus.shared.network.model.shopping

data class ShoppingListModel(
    val shoppingItemList: List<ShoppingItem>,
    val popularItemList: List<String>,
    val shoppingListLink: ShoppingListLink
    ) {

    data class ShoppingListLink(val addUrl: String, val deleteUrl: String)
}
