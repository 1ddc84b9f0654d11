package com.veltavo.fnplus.shared.payments.manager

import android.app.Activity
import android.app.Application
import com.google.gson.Gson
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.dto.Plan
import com.veltavo.fnplus.shared.payments.PurchaseData
import com.veltavo.fnplus.shared.payments.PurchaseReceipt
import com.veltavo.fnplus.shared.payments.PurchaseUpdate
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.processors.PublishProcessor
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * Stand-in for the store billing manager: this build has no store billing library, so the store
 * holds no purchase. A purchase check lists no receipts, and a launched purchase flow ends unpaid
 * (the store answers NOT_SUPPORTED). Only a test's own call to [completePurchase] reports a
 * purchase. The store account is this device: its id is the user id of a Fire receipt.
 */
class BillingManagerImpl(
    private val application: Application,
    private val platform: BillingManager.Platform,
    private val deviceSessionProvider: DeviceSessionProvider,
    private val gson: Gson
) : BillingManager {

    private val billingEventsProcessor = PublishProcessor.create<PurchaseUpdate>()
    private val purchaseUpdatesSubject = PublishSubject.create<PurchaseData>()
    private val purchaseStatesSubject = PublishSubject.create<Any>()

    /** Purchases the store holds and the app has not consumed yet, by purchase token. */
    private val pendingReceipts = LinkedHashMap<String, PurchaseReceipt>()
    private var plans: List<Plan> = emptyList()

    override val billingEvents: Flowable<PurchaseUpdate>
        get() = billingEventsProcessor.onBackpressureLatest()

    override val purchaseUpdates: Observable<PurchaseData>
        get() = purchaseUpdatesSubject

    override val purchaseStates: Observable<Any>
        get() = purchaseStatesSubject

    override fun initialize() {
        Timber.d("Billing on %s: no store connection in this build", platform.value)
    }

    override fun checkPendingPurchases(enable: Boolean) {
        if (!enable) return
        billingEventsProcessor.onNext(PurchaseUpdate(synchronized(pendingReceipts) { pendingReceipts.values.toList() }))
    }

    override fun consumePurchase(purchaseToken: String) {
        synchronized(pendingReceipts) { pendingReceipts.remove(purchaseToken) }
    }

    override fun loadPlans(plans: List<Plan>) {
        this.plans = plans
    }

    override fun launchPurchaseFlow(activity: Activity, plan: Plan, offerToken: String?) {
        // No store takes the purchase: the flow ends unpaid, and no purchase update follows.
        purchaseStatesSubject.onNext(BillingManager.IapResponseCode.NOT_SUPPORTED)
    }

    /**
     * Reports a completed store purchase of [plan] (a plan loaded through [loadPlans] or any
     * other): it becomes a pending receipt and a purchase update. Only a test calls this.
     */
    fun completePurchase(plan: Plan, purchaseToken: String): PurchaseData {
        val productId = plan.inAppStoreId.orEmpty()
        val userId = deviceSessionProvider.getDeviceId()
        val receipt = gson.toJson(
            mapOf(
                "packageName" to application.packageName,
                "productId" to productId,
                "purchaseToken" to purchaseToken
            )
        )
        synchronized(pendingReceipts) {
            pendingReceipts[purchaseToken] = PurchaseReceipt(
                userId = userId,
                receipt = receipt,
                platform = platform,
                productId = productId,
                token = purchaseToken,
                isActive = true,
                price = plan.price?.toString()
            )
        }
        val purchaseData = PurchaseData(
            purchaseToken = purchaseToken,
            platform = platform.value,
            productId = productId,
            price = plan.price?.toString(),
            userId = userId,
            receipt = receipt
        )
        purchaseStatesSubject.onNext(BillingManager.IapResponseCode.SUCCESSFUL)
        purchaseUpdatesSubject.onNext(purchaseData)
        return purchaseData
    }
}
