package com.veltavo.fnplus.shared.payments

import android.app.Activity
import androidx.room.Room
import com.fenbevex.android.foodnetwork.loopbackConfigRepository
import com.google.gson.Gson
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.enhanced.AnalyticsReporterProvider
import com.veltavo.fnplus.shared.analytics.features.payments.AmazonSubscriptionCompleteTrackingManager
import com.veltavo.fnplus.shared.analytics.features.payments.GoogleSubscriptionCompleteTrackingManager
import com.veltavo.fnplus.shared.cache.database.ContentDatabase
import com.veltavo.fnplus.shared.mvp.RetryStrategy
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.UserSession
import com.veltavo.fnplus.shared.network.dto.Config
import com.veltavo.fnplus.shared.network.dto.Entitlements
import com.veltavo.fnplus.shared.network.dto.Plan
import com.veltavo.fnplus.shared.network.dto.PricePlansDescription
import com.veltavo.fnplus.shared.network.dto.PurchaseResponse
import com.veltavo.fnplus.shared.network.dto.SubscriptionInfo
import com.veltavo.fnplus.shared.payments.manager.BillingManager
import com.veltavo.fnplus.shared.payments.manager.BillingManagerImpl
import contentserver.ContentServer
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicReference

/**
 * N32, subscription purchase: a signed-in user without a subscription picks a plan on the plans
 * screen; the store stand-in answers unpaid, so nothing is verified and no confirmation follows.
 * Only when the test itself completes a store purchase is the receipt stored, verified with the
 * server (config payments links) and dropped, and the confirmation shown.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseJobTest {

    private lateinit var server: ContentServer
    private val computation = TestScheduler()
    private val verifiedTokens = mutableListOf<String>()
    private var entitlementId: String? = null

    private val plans: PricePlansDescription = Gson().fromJson(
        """{"items":[{"id":"plan-year","inAppStoreId":"sku.year","period":"YEAR","price":47.99,"title":"Yearly"}]}""",
        PricePlansDescription::class.java
    )

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { computation }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        server = ContentServer.start(0)
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /** The app's API on loopback, with the payment calls answered here (the content server has none). */
    private fun api(): FnPlusApi {
        val loopback = Retrofit.Builder().baseUrl(server.baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(FnPlusApi::class.java)
        val base = server.baseUrl()
        return Proxy.newProxyInstance(FnPlusApi::class.java.classLoader, arrayOf(FnPlusApi::class.java)) { _, method, args ->
            when (method.name) {
                "getConfig" -> loopback.getConfig(args[0] as String).map {
                    it.copy(
                        payments = Config.Payments(Config.Payments.Links(
                            Config.UrlLink("${base}payments/plans"),
                            Config.UrlLink("${base}payments/entitlements"),
                            Config.UrlLink("${base}payments/verify"))),
                        account = Config.Account(Config.Account.Profile(
                            Config.Account.Links(Config.UrlLink("${base}account/subscription"))))
                    )
                }
                "getPlans", "paymentPlansWithQuery" -> Observable.just(plans)
                "getEntitlements" -> Observable.just(Gson().fromJson(
                    if (entitlementId == null) "{}" else """{"id":"$entitlementId","entitlements":"premium"}""",
                    Entitlements::class.java))
                "getSubscriptionInfo" -> Observable.just(SubscriptionInfo())
                "verifyPurchase" -> {
                    verifiedTokens.add(args[2] as String)
                    Observable.just(PurchaseResponse(id = "subscription-1"))
                }
                else -> throw UnsupportedOperationException(method.name)
            }
        } as FnPlusApi
    }

    private class Screen : PurchaseView, PricePlansView, PurchaseNavigator {
        val selections = PublishSubject.create<Plan>()
        val messages = mutableListOf<String>()
        var confirmations = 0
        var selectPlanShown = 0
        private val host: Activity = Robolectric.buildActivity(Activity::class.java).get()

        override fun getRetryStrategy() = object : RetryStrategy {
            override fun handleRetry(error: Throwable) = Observable.error<Unit>(error)
        }
        override fun showLoadingOverlay() {}
        override fun hideLoadingOverlay() {}
        override fun showMessage(message: String) { messages.add(message) }
        override fun showOnHoldDialog(sku: String?) {}
        override fun showSubscriptionPausedDialog(sku: String?) {}
        override fun showPendingAppleBillingDialog() {}
        override fun showRetryLaterDialog() {}
        override fun showErrorDialog(error: Throwable): Observable<Unit> = Observable.never()
        override fun getActivity(): Activity = host
        override fun getPlanSubject(): Observable<Plan> = selections
        override fun showPricePlans(plansDescription: PricePlansDescription, upsellHolder: Config.UpsellHolder) {}
        override fun finishWithResult(delay: Long, analyticsLinkData: AnalyticsLinkData?, continueToPremiumContent: Boolean) {}
        override fun navigateToAllSet() { confirmations++ }
        override fun navigateToSelectPlan() { selectPlanShown++ }
        override fun navigateToExplore(analyticsLinkData: AnalyticsLinkData?) {}
        override fun navigateToSignIn() {}
        override fun navigateToUpdatePassword() {}
    }

    @Test
    fun aPlanIsPaidOnlyWhenTheStoreReportsThePurchase() {
        val app = RuntimeEnvironment.getApplication()
        val database = Room.inMemoryDatabaseBuilder(app, ContentDatabase::class.java).allowMainThreadQueries().build()
        val receipts = database.receiptDao
        val device = AtomicReference("device-1")
        val billing = BillingManagerImpl(app, BillingManager.Platform.Android, object : DeviceSessionProvider {
            override fun getSessionToken() = ""
            override fun getRefreshToken() = ""
            override fun getDeviceId(): String = device.get()
            override fun isSessionValid() = true
            override fun clearSession() {}
            override fun isGuest() = false
            override fun observeSession(): Observable<Boolean> = Observable.never()
            override fun getTokenReference() = device
        }, Gson())
        val api = api()
        val repository = PurchaseRepository(loopbackConfigRepository(api, server), api, receipts, billing, EntitlementInteractor())
        val analytics = AnalyticsService(AnalyticsPersistentDataManager(app, AnalyticsPersistentDataManager.Platform.Android), AnalyticsReporterProvider())
        val session = object : UserSession {
            override fun isLoggedIn() = true
            override fun isSubscribed() = false
            override fun loginStateChanges(): Observable<Boolean> = Observable.never()
        }
        val presenter = PurchasePresenter(PurchaseInteractor(repository, EntitlementInteractor()), true, billing, session,
            AmazonSubscriptionCompleteTrackingManager(analytics), GoogleSubscriptionCompleteTrackingManager(analytics))
        val screen = Screen()

        presenter.attachView(screen, PurchaseReportersFabric(null, null), screen)
        presenter.attachPricePlansView(screen)
        screen.selections.onNext(plans.items.first())

        // The store stand-in takes no purchase: the flow ends unpaid, back on the plans.
        assertEquals(1, screen.selectPlanShown)
        assertTrue(verifiedTokens.isEmpty())
        assertEquals(0, screen.confirmations)

        billing.completePurchase(plans.items.first(), "token-1")

        assertEquals(listOf("token-1"), verifiedTokens)
        assertEquals(1, screen.confirmations)
        // Stored before the server's check, dropped once it succeeded.
        assertTrue(receipts.all().isEmpty())
        database.close()
    }

    @Test
    fun aUserWithAnEntitlementIsNotSentToTheStore() {
        entitlementId = "entitlement-1"
        val app = RuntimeEnvironment.getApplication()
        var launched = false
        val billing = object : BillingManager by BillingManagerImpl(app, BillingManager.Platform.Android,
            object : DeviceSessionProvider {
                override fun getSessionToken() = ""
                override fun getRefreshToken() = ""
                override fun getDeviceId() = "device-1"
                override fun isSessionValid() = true
                override fun clearSession() {}
                override fun isGuest() = false
                override fun observeSession(): Observable<Boolean> = Observable.never()
                override fun getTokenReference() = AtomicReference("device-1")
            }, Gson()) {
            override fun launchPurchaseFlow(activity: Activity, plan: Plan, offerToken: String?) { launched = true }
        }
        val api = api()
        val database = Room.inMemoryDatabaseBuilder(app, ContentDatabase::class.java).allowMainThreadQueries().build()
        val repository = PurchaseRepository(loopbackConfigRepository(api, server), api, database.receiptDao, billing, EntitlementInteractor())
        val analytics = AnalyticsService(AnalyticsPersistentDataManager(app, AnalyticsPersistentDataManager.Platform.Android), AnalyticsReporterProvider())
        val session = object : UserSession {
            override fun isLoggedIn() = true
            override fun isSubscribed() = false
            override fun loginStateChanges(): Observable<Boolean> = Observable.never()
        }
        val presenter = PurchasePresenter(PurchaseInteractor(repository, EntitlementInteractor()), true, billing, session,
            AmazonSubscriptionCompleteTrackingManager(analytics), GoogleSubscriptionCompleteTrackingManager(analytics))
        val screen = Screen()

        presenter.attachView(screen, PurchaseReportersFabric(null, null), screen)
        presenter.attachPricePlansView(screen)
        screen.selections.onNext(plans.items.first())

        assertFalse(launched)
        assertEquals(listOf("You are already subscribed"), screen.messages)
        database.close()
    }

    /**
     * The restore flow: a purchase the store still holds (pending, not yet consumed) is paired with
     * its plan a moment after the check starts; with none pending the check fails with
     * NoPendingPurchases, which the caller tells apart from a broken receipt.
     */
    @Test
    fun aPendingStorePurchaseIsPairedWithItsPlan() {
        val app = RuntimeEnvironment.getApplication()
        val device = AtomicReference("device-1")
        val billing = BillingManagerImpl(app, BillingManager.Platform.Android, object : DeviceSessionProvider {
            override fun getSessionToken() = ""
            override fun getRefreshToken() = ""
            override fun getDeviceId(): String = device.get()
            override fun isSessionValid() = true
            override fun clearSession() {}
            override fun isGuest() = false
            override fun observeSession(): Observable<Boolean> = Observable.never()
            override fun getTokenReference() = device
        }, Gson())
        val api = api()
        val database = Room.inMemoryDatabaseBuilder(app, ContentDatabase::class.java).allowMainThreadQueries().build()
        val repository = PurchaseRepository(loopbackConfigRepository(api, server), api, database.receiptDao, billing, EntitlementInteractor())

        val none = repository.planPurchaseState.test()
        computation.advanceTimeBy(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        none.assertError(BillingManager.NoPendingPurchases::class.java)

        billing.completePurchase(plans.items.first(), "token-2")
        val pending = repository.planPurchaseState.test()
        computation.advanceTimeBy(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        pending.assertValueCount(1)
        assertEquals("token-2", pending.values().first().first.token)
        assertEquals("plan-year", pending.values().first().second.id)
        database.close()
    }
}
