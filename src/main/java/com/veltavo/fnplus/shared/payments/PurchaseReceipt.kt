package com.veltavo.fnplus.shared.payments

import com.veltavo.fnplus.shared.payments.manager.BillingManager

/**
 * One purchase as the store lists it. An active receipt is one the store still holds for the user
 * (a pending or owned subscription); receipt is the store's signed purchase document.
 */
data class PurchaseReceipt(
    val userId: String,
    val receipt: String,
    val platform: BillingManager.Platform,
    val productId: String,
    val token: String,
    val isActive: Boolean,
    val orderId: String? = null,
    val signature: String? = null,
    val price: String? = null
)
