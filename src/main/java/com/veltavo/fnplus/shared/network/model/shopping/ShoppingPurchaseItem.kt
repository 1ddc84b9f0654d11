/*
 * Represents one item to buy, with its quantity text, checked-off state and the URLs for checking,
 * deleting and editing it.
 */
package com.veltavo.fnplus.shared.network.model.shopping

data class ShoppingPurchaseItem(
    val id: String,
    val title: String,
    val quantityWithMeasurement: String,
    val isCheckedOff: Boolean,
    val purchaseItemLink: PurchaseItemLink
    ) {

    data class PurchaseItemLink(val checkedUrl: String, val deleteUrl: String, val editUrl: String)
}
