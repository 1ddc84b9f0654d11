package com.veltavo.fnplus.shared.payments

import com.veltavo.fnplus.shared.cache.database.ReceiptEntity
import com.veltavo.fnplus.shared.mvp.MvpInteractor
import com.veltavo.fnplus.shared.network.dto.Config
import com.veltavo.fnplus.shared.network.dto.Entitlements
import com.veltavo.fnplus.shared.network.dto.PricePlansDescription
import com.veltavo.fnplus.shared.network.dto.PurchaseResponse
import com.veltavo.fnplus.shared.network.dto.SubscriptionInfo
import com.veltavo.fnplus.shared.payments.manager.BillingManager
import io.reactivex.Observable

/**
 * The purchase presenter's data: plans, upsell texts, entitlements and subscription state from the
 * purchase repository, and the server check of store purchases.
 */
class PurchaseInteractor(
    private val purchaseRepository: IPurchaseRepository,
    private val entitlementInteractor: EntitlementInteractor
) : MvpInteractor {

    /** The purchases stored before their server check, as store receipts to send again. */
    val allReceipts: Observable<List<PurchaseReceipt>>
        get() = purchaseRepository.purchases.map { entities -> entities.map { it.toReceipt() } }

    val cachedPricePlans: Observable<PricePlansDescription>
        get() = purchaseRepository.paymentPlans

    val upsellHolder: Observable<Config.UpsellHolder>
        get() = purchaseRepository.upsell

    fun verifyPurchase(purchaseData: PurchaseData): Observable<PurchaseResponse> =
        purchaseRepository.purchasePlan(purchaseData)

    fun verifyAmazonPurchase(purchaseData: PurchaseData): Observable<PurchaseResponse> =
        purchaseRepository.redeemPurchase(purchaseData)

    fun fetchEntitlements(): Observable<Entitlements> = purchaseRepository.entitlements

    fun fetchSubscriptionInfo(fullRefresh: Boolean): Observable<SubscriptionInfo> =
        purchaseRepository.subscriptionInfo(fullRefresh)

    /** After a verified purchase the entitlements must be read again. */
    fun setEntitlementsRequired() {
        entitlementInteractor.isRequired = true
    }

    /**
     * A stored purchase is one the store still holds; a platform the table does not name is taken
     * as Android.
     */
    private fun ReceiptEntity.toReceipt() = PurchaseReceipt(
        userId = userId,
        receipt = receipt.orEmpty(),
        platform = BillingManager.Platform.values().firstOrNull { it.value == platform }
            ?: BillingManager.Platform.Android,
        productId = productId.orEmpty(),
        token = purchaseToken,
        isActive = true,
        orderId = orderId
    )
}
