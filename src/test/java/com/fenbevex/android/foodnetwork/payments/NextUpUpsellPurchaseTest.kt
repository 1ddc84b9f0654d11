/*
 * Tests the next-up upsell at view-model level and through its screen, with the LoopbackApp rule
 * supplying the local server. In the purchase test, FnPlusApi is a dynamic proxy. Its config comes
 * from the server through Retrofit with the payment links rewritten, and its plans are the fixed
 * yearly plan. Each verifyPurchase records its token and answers a fixed subscription id. The test
 * reads the token list, the entitlement flag and the stored receipts before and after
 * completePurchase. The screen test lays out the class list by hand and clicks a title's clickable
 * ancestor.
 */
package com.fenbevex.android.foodnetwork.payments

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.shows.LoopbackApp
import com.fenbevex.android.foodnetwork.api.services.ContentApi
import com.fenbevex.android.foodnetwork.loopbackConfigRepository
import com.fenbevex.android.foodnetwork.repositories.NextUpRepository
import com.fenbevex.android.foodnetwork.util.SystemUtils
import com.google.gson.Gson
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.enhanced.AnalyticsReporterProvider
import com.veltavo.fnplus.shared.cache.database.ContentDatabase
import com.veltavo.fnplus.shared.network.DeviceSessionProvider
import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.UserSession
import com.veltavo.fnplus.shared.network.dto.Config
import com.veltavo.fnplus.shared.network.dto.PricePlansDescription
import com.veltavo.fnplus.shared.network.dto.PurchaseResponse
import com.veltavo.fnplus.shared.payments.EntitlementInteractor
import com.veltavo.fnplus.shared.payments.PurchaseRepository
import com.veltavo.fnplus.shared.payments.manager.BillingManager
import com.veltavo.fnplus.shared.payments.manager.BillingManagerImpl
import io.reactivex.Observable
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The next-up upsell: a class card tapped there by a cook without the subscription asks for
 * the subscription. The upsell's own purchase: the store stand-in answers unpaid, so no receipt is
 * verified and the entitlements are not marked for re-reading; only a purchase the test completes
 * is verified with the server and then marks them.
 */
@RunWith(RobolectricTestRunner::class)
class NextUpUpsellPurchaseTest {

    /**
     * server is a getter, so it reads app.server on each use rather than when the test object is
     * built.
     */
    @get:Rule val app = LoopbackApp()
    private val server get() = app.server
    /**
     * Filled only by the proxy's verifyPurchase branch, in call order, so it holds exactly the
     * tokens that reached the server check.
     */
    private val verifiedTokens = mutableListOf<String>()
    /**
     * Parsed once per test instance. The same items.first() goes to both startPurchaseFlow and
     * completePurchase, so both refer to sku.year.
     */
    private val plans: PricePlansDescription = Gson().fromJson(
        """{"items":[{"id":"plan-year","inAppStoreId":"sku.year","period":"YEAR","price":47.99,"title":"Yearly"}]}""",
        PricePlansDescription::class.java
    )

    /** The config from loopback with the payment links pointed here; the receipt check answered here. */
    private fun api(): FnPlusApi {
        // Gson conversion and the RxJava 2 call adapter make getConfig return an Observable that
        // the proxy can map. Retrofit requires the base URL to end in a slash, which the
        // "${base}payments" joins below also rely on.
        val loopback = Retrofit.Builder().baseUrl(server.baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(FnPlusApi::class.java)
        val base = server.baseUrl()
        // Only three method names are answered; any other call throws
        // UnsupportedOperationException, so an unexpected API call fails the test.
        return Proxy.newProxyInstance(FnPlusApi::class.java.classLoader, arrayOf(FnPlusApi::class.java)) { _, method, args ->
            when (method.name) {
                "getConfig" -> loopback.getConfig(args[0] as String).map {
                    // Copies the served config and replaces only its payments block, so the plans,
                    // entitlements and verify links all point under the server's base.
                    it.copy(payments = Config.Payments(Config.Payments.Links(
                        Config.UrlLink("${base}payments/plans"),
                        Config.UrlLink("${base}payments/entitlements"),
                        Config.UrlLink("${base}payments/verify"))))
                }
                "getPlans" -> Observable.just(plans)
                "verifyPurchase" -> {
                    // The third argument is taken as the token string and recorded before the
                    // fixed response is returned.
                    verifiedTokens.add(args[2] as String)
                    Observable.just(PurchaseResponse(id = "subscription-1"))
                }
                else -> throw UnsupportedOperationException(method.name)
            }
        } as FnPlusApi
    }

    @Test
    fun theUpsellPurchaseCountsOnlyOnceTheStoreReportsIt() {
        val app = RuntimeEnvironment.getApplication()
        // getDeviceId reads the same AtomicReference that getTokenReference hands out, so the two
        // always agree.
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
        // allowMainThreadQueries lets receiptDao be read directly on the test thread at the end;
        // Room rejects main-thread queries otherwise.
        val database = Room.inMemoryDatabaseBuilder(app, ContentDatabase::class.java).allowMainThreadQueries().build()
        // The flag starts false, so the final assertion shows that the completed, verified
        // purchase set it.
        val entitlements = EntitlementInteractor().apply { isRequired = false }
        val api = api()
        val repository = PurchaseRepository(loopbackConfigRepository(api, server), api, database.receiptDao, billing, entitlements)
        // NextUpRepository needs a ContentApi, but this test fetches no content, so every call
        // throws.
        val noContent = Proxy.newProxyInstance(ContentApi::class.java.classLoader, arrayOf(ContentApi::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as ContentApi
        // Reports a logged-in user without a subscription, whose login state never changes.
        val session = object : UserSession {
            override fun isLoggedIn() = true
            override fun isSubscribed() = false
            override fun loginStateChanges(): Observable<Boolean> = Observable.never()
        }
        val viewModel = NextUpClassUpsellViewModel(
            NextUpRepository(noContent), SystemUtils(app),
            AnalyticsService(AnalyticsPersistentDataManager(app, AnalyticsPersistentDataManager.Platform.Android), AnalyticsReporterProvider()),
            session
        )
        // Only constructed, never set up; it is passed as the flow's activity argument.
        val activity = Robolectric.buildActivity(Activity::class.java).get()

        viewModel.startPurchaseFlow(activity, billing, plans.items.first(), repository)
        // this.app is the rule, because the local app above shadows the property name. idle() lets
        // the flow's asynchronous work run before the checks.
        this.app.idle()

        assertTrue(verifiedTokens.isEmpty())
        assertFalse(entitlements.isRequired)

        // After idling, token-1 must have reached verifyPurchase exactly once.
        billing.completePurchase(plans.items.first(), "token-1")
        this.app.idle()

        assertEquals(listOf("token-1"), verifiedTokens)
        assertTrue(entitlements.isRequired)
        // Stored before the server's check, dropped once it succeeded.
        assertTrue(database.receiptDao.all().isEmpty())
        // The in-memory database is closed once the receipt check is done.
        database.close()
    }

    @Test
    fun aClassTappedWithoutTheSubscriptionAsksForIt() {
        // app.open and app.link come from the rule; the link names class-1's next-up page.
        val screen = app.open(NextUpClassUpsellActivity::class.java, NextUpClassUpsellActivity.createIntent(
            RuntimeEnvironment.getApplication(), app.link("/itk/v4/classes/class-1/next-up"), true, false, null))

        // Measured unconstrained and laid out at 1080 by 4000 pixels so the RecyclerView binds its
        // rows and the card's title exists in the tree.
        screen.findViewById<RecyclerView>(R.id.trending_classes_recyclerview).apply { measure(0, 0); layout(0, 0, 1080, 4000) }
        // The card of the next class (class-2) takes the tap.
        val title = ArrayList<View>().also { screen.window.decorView.findViewsWithText(it, "Perfect Pasta Dough", View.FIND_VIEWS_WITH_TEXT) }.first()
        // Climbs from the title through its parents to the first view with a click listener and
        // clicks it. The sequence ends at a non-View parent, and first throws
        // NoSuchElementException if no ancestor has a listener.
        generateSequence(title) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        assertEquals(PurchaseActivity::class.java.name, app.started(screen)!!.component!!.className)
        // The second call returns null, so the purchase screen was the only activity started.
        assertNull(app.started(screen))
    }
}
