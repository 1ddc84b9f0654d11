/*
 * Implements the purchase repository by turning the observed config into endpoint URLs and calling
 * the API for plans, purchase verification, subscription info and entitlements. Each verification
 * stores the receipt in the local DAO before the API call and deletes it by userId once a response
 * arrives, so a receipt stays stored when verification fails. Entitlement fetches drive a
 * BehaviorSubject fetch state and set the interactor's isRequired flag. planPurchaseState waits
 * for the first billing event, picks its active receipt and pairs it with the first matching plan.
 */
package com.veltavo.fnplus.shared.payments

import android.annotation.SuppressLint
import com.veltavo.fnplus.shared.network.dto.Config
import com.veltavo.fnplus.shared.network.dto.Entitlements
import com.veltavo.fnplus.shared.network.dto.Plan
import com.veltavo.fnplus.shared.network.dto.PricePlansDescription
import com.veltavo.fnplus.shared.network.dto.PurchaseResponse
import com.veltavo.fnplus.shared.network.dto.SubscriptionInfo
import com.veltavo.fnplus.shared.payments.manager.BillingManager
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber
import com.veltavo.fnplus.shared.cache.database.ReceiptDao
import com.veltavo.fnplus.shared.cache.database.ReceiptEntity
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository

class PurchaseRepository(
        private val configProvider: ConfigRepository,
        private val apiService: FnPlusApi,
        private val receiptDao: ReceiptDao,
        private val billingManager: BillingManager,
        private val entitlementInteractor: EntitlementInteractor
) : IPurchaseRepository {

    /**
     * Built in init from a PlansMemoryCache and a source that calls getPlans for each plans URL
     * the config stream emits.
     */
    private var plansCache: PlansCache<PricePlansDescription>

    /**
     * Starts at INCOMPLETE so subscribers get a state straight away; as a BehaviorSubject it
     * replays the latest state to each new subscriber.
     */
    private val purchasesFetchStateSubject: BehaviorSubject<IPurchaseRepository.PurchasesFetchState> = BehaviorSubject.createDefault(
        IPurchaseRepository.PurchasesFetchState.INCOMPLETE
    )

    override fun reset() {
        // Only the interactor flag is reset; the fetch state subject and the plans cache are left
        // as they are.
        entitlementInteractor.isRequired = true
    }

    init {
        plansCache = PlansCache(PlansMemoryCache(),
                configProvider.observe()
                        .map(PlansUrlMapper)
                        .flatMap { apiService.getPlans(it) })
    }

    override fun purchasePlan(purchaseData: PurchaseData): Observable<PurchaseResponse> {
        return configProvider.observe()
            .map(ReceiptVerifyUrlMapper)
            .flatMap {
                // The receipt is written inside flatMap, so it is stored once for each config
                // emission, only while this stream is subscribed, and always before the verify
                // call.
                insertReceipt(purchaseData)
                apiService.verifyPurchase(
                    it,
                    purchaseData.userId,
                    purchaseData.purchaseToken,
                    purchaseData.receipt,
                    purchaseData.orderId
                )
            }.deleteReceiptOnSuccess(purchaseData)
    }

    override val purchases: Observable<List<ReceiptEntity>>
        get() = Observable.just(receiptDao.all())

    override fun paymentPlansWithQuery(
        planType: String?,
        country: String?,
        locale: String?,
        platform: String?
    ): Observable<PricePlansDescription> {
        // Null arguments are passed to the API as given, and each config emission triggers a new
        // query.
        return configProvider.observe()
            .map(PlanUrlMapper)
            .flatMap { url ->
                apiService.paymentPlansWithQuery(
                    url,
                    planType,
                    country,
                    locale,
                    platform
                )
            }
    }

    override val paymentPlans: Observable<PricePlansDescription>
        get() = plansCache.get()

    override val upsell: Observable<Config.UpsellHolder>
        get() = configProvider.observe().map(UpsellMapper)

    override fun redeemPurchase(purchaseData: PurchaseData): Observable<PurchaseResponse> {
        // Same store, verify and delete flow as purchasePlan, but through verifyAmazonPurchase,
        // which also sends productId and platform; VerifyPurchaseUrlMapper reads the same verify
        // link as ReceiptVerifyUrlMapper.
        return configProvider.observe()
            .map(VerifyPurchaseUrlMapper)
            .flatMap {
                insertReceipt(purchaseData)
                apiService.verifyAmazonPurchase(
                    it,
                    purchaseData.userId,
                    purchaseData.purchaseToken,
                    purchaseData.receipt,
                    purchaseData.orderId,
                    purchaseData.productId,
                    purchaseData.platform
                )
            }.deleteReceiptOnSuccess(purchaseData)
    }

    override val purchasesFetchState: Observable<IPurchaseRepository.PurchasesFetchState>
        get() = purchasesFetchStateSubject

    override fun subscriptionInfo(refresh: Boolean): Observable<SubscriptionInfo> {
        // Each config emission triggers a fetch from the account profile's subscription URL.
        return configProvider.observe()
            .map(SubscriptionUrlMapper)
            .flatMap { url ->
                apiService.getSubscriptionInfo(
                    url
                )
            }
    }

    override val entitlements: Observable<Entitlements>
        get() = configProvider.observe()
            .map(EntitlementsUrlMapper)
            .doOnSubscribe {
                // Set to INCOMPLETE at subscribe time, so observers of purchasesFetchState see a
                // refetch as in progress.
                purchasesFetchStateSubject.onNext(
                    IPurchaseRepository.PurchasesFetchState.INCOMPLETE
                )
            }
            .flatMap { apiService.getEntitlements(it) }
            .doOnNext { entitlements ->
                entitlementInteractor.isRequired = !entitlements.entitlement.isNullOrEmpty()
                // isRequired above becomes false when the entitlement list is null or empty, and
                // COMPLETED is then published for each entitlements result.
                purchasesFetchStateSubject.onNext(IPurchaseRepository.PurchasesFetchState.COMPLETED)
            }
            .doOnError { throwable ->
                Timber.e(throwable)
                // onError ends the subject, so current observers get the error and the state can
                // no longer change through this subject.
                purchasesFetchStateSubject.onError(throwable)
            }

    /**
     * Copies every PurchaseData field into a ReceiptEntity and runs synchronously on the thread
     * the calling flatMap runs on.
     */
    private fun insertReceipt(purchaseData: PurchaseData) {
        receiptDao.insert(ReceiptEntity(
                purchaseData.userId,
                purchaseData.purchaseToken,
                purchaseData.receipt,
                purchaseData.orderId,
                purchaseData.productId,
                purchaseData.platform
        ))
    }

    /**
     * Deletes the stored receipt by userId on each emitted response; an error emits nothing here,
     * so the receipt is kept.
     */
    private fun Observable<PurchaseResponse>.deleteReceiptOnSuccess(purchaseData: PurchaseData): Observable<PurchaseResponse> =
            this.doOnNext {
                receiptDao.delete(purchaseData.userId)
            }

    class MissingSubscriptionException(detailMessage: String) : Exception(detailMessage)

    class AlreadyAppliedReceiptException(override val message: String) : Exception(message)

    @get:SuppressLint("RxLeakedSubscription")
        override val planPurchaseState: Observable<Pair<PurchaseReceipt, Plan>>
            get() =
                getPurchaseUpdatesWithPlan()
                    .doOnSubscribe {
                        /**
                         * With the 100 ms delay, the pending check runs after the subscription to
                         * billingEvents is in place, so its result can reach this stream; the
                         * timer subscription is not kept, and check errors go to
                         * ErrorLoggingConsumer.
                         */
                        Completable.timer(100, TimeUnit.MILLISECONDS)
                                .subscribe(Action {
                                    billingManager.checkPendingPurchases()
                                }, ErrorLoggingConsumer)
                    }

    private fun getPurchaseUpdatesWithPlan(): Observable<Pair<PurchaseReceipt, Plan>> {
        Timber.d("getPurchaseUpdatesWithPlan")
        // take(1) comes before the map, so a first event with no active pending purchase ends the
        // stream with PendingPurchaseFinder's error instead of waiting for a later event.
        return billingManager.billingEvents.toObservable()
            .take(1)
            // Skip/finish purchase if there are no pending purchase there.
            .map(PendingPurchaseFinder)
            .flatMap {
                // Receipt fields are passed as query parameters: Android sends productId as
                // country and receipt as platform, while Fire platforms send userId as locale and
                // receipt as platform. The closing take(1) keeps only the first plan pair even
                // when config emits again.
                when (it.platform) {
                    BillingManager.Platform.Android -> paymentPlansWithQuery(country = it.productId, platform = it.receipt)
                    BillingManager.Platform.FireOs,
                    BillingManager.Platform.FireTv -> paymentPlansWithQuery(locale = it.userId, platform = it.receipt)
                }.map(PlanPairMapper(it))
            }
            .take(1)
    }

}
