/*
 * Models one category group in the shopping list, holding its purchase items, an item count and a
 * deletable flag; the type defaults to CATEGORY and the row starts expanded.
 */
package com.veltavo.fnplus.shared.network.model.shopping

data class ShoppingCategoryItem(
    override val type: ShoppingItemType = ShoppingItemType.CATEGORY,
    override val title: String,
    val itemCount: Int,
    val isDeletable: Boolean,
    override val shoppingPurchaseItemList: List<ShoppingPurchaseItem>,
    override var isExpanded: Boolean = true
) : ShoppingItem()
