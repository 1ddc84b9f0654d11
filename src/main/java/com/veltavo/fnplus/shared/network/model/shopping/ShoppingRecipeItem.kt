/*
 * A shopping list entry for a recipe: a ShoppingItem whose type defaults to RECIPE, holding its
 * purchase items and starting expanded.
 */
package com.veltavo.fnplus.shared.network.model.shopping

data class ShoppingRecipeItem(
    override val type: ShoppingItemType = ShoppingItemType.RECIPE,
    val id: String,
    val imageUrl: String,
    val recipeLink: String,
    override val title: String,
    override val shoppingPurchaseItemList: List<ShoppingPurchaseItem>,
    override var isExpanded: Boolean = true
) : ShoppingItem()
