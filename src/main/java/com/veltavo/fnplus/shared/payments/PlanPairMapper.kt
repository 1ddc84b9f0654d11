/*
 * Pairs a fixed receipt with the first plan of a fetched plans description, for use as an RxJava
 * map step.
 */
package com.veltavo.fnplus.shared.payments

import com.veltavo.fnplus.shared.network.dto.Plan
import com.veltavo.fnplus.shared.network.dto.PricePlansDescription
import io.reactivex.functions.Function
import timber.log.Timber

class PlanPairMapper(private val receipt: PurchaseReceipt) :
    Function<PricePlansDescription, Pair<PurchaseReceipt, Plan>> {
    override fun apply(plans: PricePlansDescription): Pair<PurchaseReceipt, Plan> {
        Timber.d("pending purchase update $plans")
        // Only the first plan is used, and an empty list throws with the receipt's userId and
        // receipt in the message.
        val plan: Plan =
            plans.items.firstOrNull() ?: throw IllegalStateException(
                "Plans list is empty for user = ${receipt.userId}" +
                        " and receipt ${receipt.receipt}"
            )
        return Pair(receipt, plan)
    }
}
