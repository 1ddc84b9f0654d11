/*
 * Carries the result of adding items: a total item count and the items that changed.
 */
package com.veltavo.fnplus.shared.network.model.shopping

data class ShoppingItemAddedModel(val itemCount: Int, val shoppingModifiedItemList: List<ShoppingModifiedItemModel>)
