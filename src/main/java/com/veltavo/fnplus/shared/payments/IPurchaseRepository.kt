package com.veltavo.fnplus.shared.payments

import com.veltavo.fnplus.shared.network.dto.Config
import com.veltavo.fnplus.shared.network.dto.Entitlements
import com.veltavo.fnplus.shared.network.dto.Plan
import com.veltavo.fnplus.shared.network.dto.PricePlansDescription
import com.veltavo.fnplus.shared.network.dto.PurchaseResponse
import com.veltavo.fnplus.shared.network.dto.SubscriptionInfo
import kotlin.Pair
import unnamed.Purchase
import unnamed.PurchaseRequest
import unnamed.PurchaseState
import unnamed.oi8

interface IPurchaseRepository {
    /**
     * Each emission pairs a purchase state with the plan it refers to.
     */
    val planPurchaseState: oi8<Pair<PurchaseState, Plan>>
    fun purchasePlan(request: PurchaseRequest): oi8<PurchaseResponse>
    val purchases: oi8<List<Purchase>>
    /**
     * Every filter defaults to null, so a bare call passes no query, country, language or device.
     */
    fun paymentPlansWithQuery(query: String? = null, country: String? = null, language: String? = null, device: String? = null): oi8<PricePlansDescription>
    val paymentPlans: oi8<PricePlansDescription>
    fun reset()
    val upsell: oi8<Config.UpsellHolder>
    fun redeemPurchase(request: PurchaseRequest): oi8<PurchaseResponse>
    val purchasesFetchState: oi8<PurchasesFetchState>

    /**
     * fullRefresh defaults to false unless a caller asks for it.
     */
    fun subscriptionInfo(fullRefresh: Boolean = false): oi8<SubscriptionInfo>
    fun getEntitlements(): oi8<Entitlements>

    /**
     * Only these two values exist for purchasesFetchState.
     */
    enum class PurchasesFetchState {
        INCOMPLETE, COMPLETED
    }
}
