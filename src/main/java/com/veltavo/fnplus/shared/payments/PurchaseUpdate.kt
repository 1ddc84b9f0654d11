package com.veltavo.fnplus.shared.payments

/**
 * A billing event: the receipts the store listed for the user when purchases were checked.
 */
data class PurchaseUpdate(val receipts: List<PurchaseReceipt>)
