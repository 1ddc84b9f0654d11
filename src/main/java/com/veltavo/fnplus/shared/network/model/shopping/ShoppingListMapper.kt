/*
 * Maps a ShoppingListResponse into a ShoppingListModel. fromShoppingListResponse splits the
 * response into assets, categories, popular items and links. It sends assets through
 * fromAssetItems and categories through fromCategories, and both of these build their purchase
 * items with fromItem. It then joins the rows into one list. Missing optional values are replaced
 * with an empty string, an empty list or false rather than kept as null, and emptyShoppingList
 * gives a model with no rows and blank links.
 */
package com.veltavo.fnplus.shared.network.model.shopping

import com.veltavo.fnplus.shared.network.dto.shopping.AssetItem
import com.veltavo.fnplus.shared.network.dto.shopping.Category
import com.veltavo.fnplus.shared.network.dto.shopping.Item
import com.veltavo.fnplus.shared.network.dto.shopping.ShoppingListResponse
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingItemType.IMPORTED_RECIPE
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingItemType.PERSONAL_RECIPE
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingItemType.RECIPE
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingListModel.ShoppingListLink
import com.veltavo.fnplus.shared.network.model.shopping.ShoppingPurchaseItem.PurchaseItemLink
import com.veltavo.fnplus.shared.utils.extensions.orFalse

/**
 * Both link URLs are empty strings, matching what fromLinks returns for a response without links.
 */
internal fun emptyShoppingList() = ShoppingListModel(
        shoppingItemList = listOf(),
        popularItemList = listOf(),
        shoppingListLink = ShoppingListLink("", "")
)

/**
 * Any string other than the two known values, including an empty one, maps to RECIPE, so this
 * never returns CATEGORY.
 */
internal fun toShoppingItemType(type: String) = when (type) {
        "fn-user" -> PERSONAL_RECIPE
        "imported-recipe" -> IMPORTED_RECIPE
        else -> RECIPE
}

/**
 * Each category becomes a ShoppingCategoryItem with the default CATEGORY type and expanded state;
 * a null isDeletable reads as false.
 */
internal fun fromCategories(list: List<Category>) = list.map { category ->
        ShoppingCategoryItem(
                title = category.category,
                itemCount = category.itemCount,
                isDeletable = category.isDeletable.orFalse(),
                shoppingPurchaseItemList = category.items.map { item -> fromItem(item) }
        )
}

/**
 * Each asset becomes a ShoppingRecipeItem whose type comes from the asset's type string. A missing
 * primary image or recipe link leaves an empty string, and null items give an empty purchase list.
 */
internal fun fromAssetItems(list: List<AssetItem>) = list.map { assetItem ->
        ShoppingRecipeItem(
                type = toShoppingItemType(assetItem.asset.type),
                id = assetItem.asset.id,
                imageUrl = assetItem.asset.images?.getPrimary()?.template ?: "",
                title = assetItem.asset.name,
                recipeLink = assetItem.asset.links.recipe?.href.orEmpty(),
                shoppingPurchaseItemList = assetItem.items?.map { fromItem(it) } ?: listOf()
        )
}

/**
 * A null links object, or any missing href, gives an empty string for that URL.
 */
internal fun fromLinks(links: ShoppingListResponse.Links?): ShoppingListLink {
        val addUrl: String = links?.add?.href ?: ""
        val deleteUrl: String = links?.delete?.href ?: ""

        return ShoppingListLink(addUrl, deleteUrl)
}

/**
 * A missing measure or link href becomes an empty string and a null checked flag becomes false; id
 * and text are used directly.
 */
internal fun fromItem(item: Item): ShoppingPurchaseItem {
        val id: String = item.id
        val title: String = item.text
        val quantityWithMeasurement: String = item.measure ?: ""
        val isCheckedOff: Boolean = item.checked.orFalse()

        val checkedUrl: String = item.links?.checked?.href ?: ""
        val deleteUrl: String = item.links?.delete?.href ?: ""
        val editUrl: String = item.links?.edit?.href ?: ""

        val purchaseItemLink: PurchaseItemLink = PurchaseItemLink(checkedUrl, deleteUrl, editUrl)

        return ShoppingPurchaseItem(id, title, quantityWithMeasurement, isCheckedOff, purchaseItemLink)
}

fun fromShoppingListResponse(shoppingListResponse: ShoppingListResponse): ShoppingListModel =
        with(shoppingListResponse) {
            val assetList = assets ?: listOf()
            val categoryList = categories ?: listOf()
            val popularItemList = popularItems ?: listOf()
            val shoppingListLink: ShoppingListLink = fromLinks(links)

            // The emptiness checks only skip the mapping calls; an empty input would map to an
            // empty list anyway.
            val shoppingRecipeItems: List<ShoppingItem> = if (assetList.isNotEmpty()) fromAssetItems(assetList) else listOf()
            val shoppingCategoryItems: List<ShoppingItem> = if (categoryList.isNotEmpty()) fromCategories(categoryList) else listOf()

            // Recipe rows come first, then categories: two assets and three categories give five
            // rows, with recipes at indexes 0 and 1 and categories at 2 to 4.
            ShoppingListModel(
                    shoppingItemList = ArrayList<ShoppingItem>().apply {
                            addAll(shoppingRecipeItems)
                            addAll(shoppingCategoryItems)
                    },
                    popularItemList = popularItemList,
                    shoppingListLink = shoppingListLink
            )
        }
