/*
 * Converts shopping list add and edit responses into ShoppingModifiedItemModel values, replacing
 * missing text with empty strings and missing flags with false. fromItemResponse wraps a whole
 * added response, mapping each returned item and pairing that list with the item count.
 */
package com.veltavo.fnplus.shared.network.model.shopping

import com.veltavo.fnplus.shared.network.dto.shopping.ItemAddedResponse
import com.veltavo.fnplus.shared.network.dto.shopping.ItemEditedResponse
import com.veltavo.fnplus.shared.network.dto.shopping.SingleItemAddedResponse
import com.veltavo.fnplus.shared.utils.extensions.firstNonNull
import com.veltavo.fnplus.shared.utils.extensions.orFalse
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero

/**
 * A null item yields empty category and item titles; updated and exists keep their false defaults.
 */
fun fromEditedResponse(editedResponse: ItemEditedResponse): ShoppingModifiedItemModel {
    return ShoppingModifiedItemModel(
        categoryTitle = editedResponse.item?.category ?: "",
        purchaseItemTitle = editedResponse.item?.text ?: ""
    )
}

/**
 * Unlike the edit mapping, this one carries the updated and exists flags, reading null as false.
 */
fun fromAddedResponse(addedResponse: SingleItemAddedResponse): ShoppingModifiedItemModel {
    return ShoppingModifiedItemModel(
        categoryTitle = addedResponse.category ?: "",
        purchaseItemTitle = addedResponse.text ?: "",
        updated = addedResponse.updated.orFalse(),
        exists = addedResponse.exists.orFalse()
    )
}

/**
 * A missing item count becomes zero through valueOrZero, and a null items list gives an empty
 * list; updated and exists stay false for every mapped item.
 */
fun fromItemResponse(itemResponse: ItemAddedResponse): ShoppingItemAddedModel {
    val itemCount = itemResponse.itemCount.valueOrZero()
    // The category goes through firstNonNull with "Other" as its argument, while the text is
    // passed on directly.
    val shoppingModifiedItemList = itemResponse.items?.map { singleItemAddedResponse ->
        ShoppingModifiedItemModel(
            categoryTitle = singleItemAddedResponse.category.firstNonNull("Other"),
            purchaseItemTitle = singleItemAddedResponse.text
        )
    } ?: listOf()

    return ShoppingItemAddedModel(itemCount, shoppingModifiedItemList)
}
