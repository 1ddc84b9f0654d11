/*
 * Picks the first active receipt from a purchase update so a billing stream can go on with it, and
 * throws in every other case so the stream ends in error.
 */
package com.veltavo.fnplus.shared.payments

import com.veltavo.fnplus.shared.payments.manager.BillingManager
import io.reactivex.functions.Function
import timber.log.Timber

    object PendingPurchaseFinder : Function<PurchaseUpdate, PurchaseReceipt> {
        override fun apply(purchaseUpdate: PurchaseUpdate): PurchaseReceipt {
            Timber.d("Checking pending purchases response $purchaseUpdate")
            // An empty list raises the billing manager's own exception type, which is kept apart
            // from the IllegalStateException cases below.
            if (purchaseUpdate.receipts.isEmpty()) {
                Timber.d("There is no pending purchase detected ")
                throw BillingManager.NoPendingPurchases(" No Pending-activate purchases found")
            }

            purchaseUpdate.receipts.find {
                it.isActive
            }?.run {
                Timber.d("pending purchase update processing ")

                // Every platform needs a non-empty receipt, and FireOs and FireTv also need a
                // non-empty userId, because && binds tighter than ||.
                if (receipt.isEmpty() || (platform == BillingManager.Platform.FireOs || platform == BillingManager.Platform.FireTv) && userId.isEmpty())
                    throw IllegalStateException(
                        "Found pending purchase with missing receipt info $receipt or user ID $userId "
                    )

                Timber.d("Active pending purchase: ${this}")
                return this
            }

            // Reached when receipts exist but none is active.
            throw IllegalStateException("No pending-active subscription found.")
        }
    }
