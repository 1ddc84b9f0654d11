/*
 * Describes one added or edited item by category and title, with updated and exists flags that
 * default to false.
 */
package com.veltavo.fnplus.shared.network.model.shopping

data class ShoppingModifiedItemModel(
    val categoryTitle: String,
    val purchaseItemTitle: String,
    val updated: Boolean = false,
    val exists: Boolean = false
)
