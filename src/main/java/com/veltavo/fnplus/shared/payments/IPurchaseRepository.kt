/*
 * Declares the purchase repository contract as RxJava Observables: plan purchase state, stored
 * receipts, price plans, upsell, subscription info and entitlements, plus calls to purchase,
 * redeem and reset.
 */
package com.veltavo.fnplus.shared.payments

import com.veltavo.fnplus.shared.network.dto.Config
import com.veltavo.fnplus.shared.network.dto.Entitlements
import com.veltavo.fnplus.shared.network.dto.Plan
import com.veltavo.fnplus.shared.network.dto.PricePlansDescription
import com.veltavo.fnplus.shared.network.dto.PurchaseResponse
import com.veltavo.fnplus.shared.network.dto.SubscriptionInfo
import com.veltavo.fnplus.shared.cache.database.ReceiptEntity
import io.reactivex.Observable
import kotlin.Pair

interface IPurchaseRepository {
    /**
     * Each emission pairs a PurchaseReceipt with a Plan.
     */
    val planPurchaseState: Observable<Pair<PurchaseReceipt, Plan>>
    fun purchasePlan(purchaseData: PurchaseData): Observable<PurchaseResponse>
    val purchases: Observable<List<ReceiptEntity>>
    /**
     * Every filter parameter defaults to null, so callers may pass any subset of them.
     */
    fun paymentPlansWithQuery(query: String? = null, country: String? = null, language: String? = null, device: String? = null): Observable<PricePlansDescription>
    val paymentPlans: Observable<PricePlansDescription>
    fun reset()
    val upsell: Observable<Config.UpsellHolder>
    fun redeemPurchase(purchaseData: PurchaseData): Observable<PurchaseResponse>
    val purchasesFetchState: Observable<PurchasesFetchState>

    fun subscriptionInfo(fullRefresh: Boolean = false): Observable<SubscriptionInfo>
    val entitlements: Observable<Entitlements>

    /**
     * The two values emitted by purchasesFetchState.
     */
    enum class PurchasesFetchState {
        INCOMPLETE, COMPLETED
    }
}
