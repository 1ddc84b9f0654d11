package com.veltavo.fnplus.shared.payments

/**
 * A completed store purchase in the form the server verifies: platform is the store platform's
 * lower-case value ("android", "fireos", "firetv"), so a Fire purchase contains "fire".
 */
data class PurchaseData(
    val purchaseToken: String,
    val platform: String,
    val productId: String,
    val orderId: String? = null,
    val signature: String? = null,
    val price: String? = null,
    val userId: String = "",
    val receipt: String = ""
) {
    /** The purchase token, under the name the purchase screens read it by. */
    val token: String
        get() = purchaseToken
}
