package com.veltavo.fnplus.shared.payments

import android.app.Activity
import com.fenbevex.android.foodnetwork.LoopbackServer
import com.veltavo.fnplus.shared.signIn
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.cache.database.ReceiptDao
import com.veltavo.fnplus.shared.mvp.RetryStrategy
import com.veltavo.fnplus.shared.network.dto.Config
import com.veltavo.fnplus.shared.network.dto.Plan
import com.veltavo.fnplus.shared.network.dto.PricePlansDescription
import com.veltavo.fnplus.shared.payments.manager.BillingManager
import com.veltavo.fnplus.shared.payments.manager.BillingManagerImpl
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/**
 * Subscription purchase, through the app's billing module on the content server: a signed-in
 * user without a subscription picks a plan; the store stand-in answers unpaid, so nothing is
 * verified. Only when the test itself completes a store purchase is the receipt stored, verified
 * with the server (config payments links) and dropped, and the confirmation shown; the server then
 * holds the user's entitlement, and the next purchase screen does not send them to the store.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseJobTest {

    @get:Rule
    val loopback = LoopbackServer()

    @Before
    fun setUp() = signIn("buyer-1")

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    private class Screen : PurchaseView, PricePlansView, PurchaseNavigator {
        val selections = PublishSubject.create<Plan>()
        val messages = mutableListOf<String>()
        var plans: List<Plan> = emptyList()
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
        override fun showPricePlans(plansDescription: PricePlansDescription, upsellHolder: Config.UpsellHolder) { plans = plansDescription.items }
        override fun finishWithResult(delay: Long, analyticsLinkData: AnalyticsLinkData?, continueToPremiumContent: Boolean) {}
        override fun navigateToAllSet() { confirmations++ }
        override fun navigateToSelectPlan() { selectPlanShown++ }
        override fun navigateToExplore(analyticsLinkData: AnalyticsLinkData?) {}
        override fun navigateToSignIn() {}
        override fun navigateToUpdatePassword() {}
    }

    /** The purchase screen as the plans page opens it: the app's presenter over the served plans. */
    private fun open(): Screen {
        val screen = Screen()
        val presenter = get<PurchasePresenter>()
        presenter.attachView(screen, get(), screen)
        presenter.attachPricePlansView(screen)
        loopback.idle()
        return screen
    }

    @Test
    fun aPlanIsPaidOnlyWhenTheStoreReportsThePurchase() {
        val screen = open()
        val plan = screen.plans.first()
        screen.selections.onNext(plan)
        loopback.idle()

        // The store stand-in takes no purchase: the flow ends unpaid, back on the plans.
        assertEquals(1, screen.selectPlanShown)
        assertEquals(0, screen.confirmations)
        assertTrue(get<IPurchaseRepository>().entitlements.blockingFirst().id.isNullOrEmpty())

        (get<BillingManager>() as BillingManagerImpl).completePurchase(plan, "token-1")
        loopback.idle()

        assertEquals(1, screen.confirmations)
        // Stored before the server's check, dropped once it succeeded.
        assertTrue(get<ReceiptDao>().all().isEmpty())

        // The server now holds the entitlement: a new purchase screen does not go to the store.
        val again = open()
        again.selections.onNext(again.plans.first())
        loopback.idle()
        assertEquals(listOf("You are already subscribed"), again.messages)
        assertEquals(0, again.selectPlanShown)
    }

    @Test
    fun aPlansPageAttachedAgainTakesAPickOnce() {
        val screen = Screen()
        val presenter = get<PurchasePresenter>()
        presenter.attachView(screen, get(), screen)
        // The plans page makes its view again (SelectPlanFragment.onViewCreated) on the same presenter.
        repeat(2) { presenter.attachPricePlansView(screen) }
        loopback.idle()
        screen.selections.onNext(screen.plans.first())
        loopback.idle()

        // One pick goes to the store once: the unpaid flow leads back to the plans once.
        assertEquals(1, screen.selectPlanShown)
    }

    /**
     * The restore flow: a purchase the store still holds (pending, not yet consumed) is paired with
     * its plan a moment after the check starts; with none pending the check fails with
     * NoPendingPurchases, which the caller tells apart from a broken receipt.
     */
    @Test
    fun aPendingStorePurchaseIsPairedWithItsPlan() {
        val repository = get<IPurchaseRepository>()
        val none = repository.planPurchaseState.test()
        none.awaitTerminalEvent(5, TimeUnit.SECONDS)
        none.assertError(BillingManager.NoPendingPurchases::class.java)

        val plan = repository.paymentPlans.blockingFirst().items.first()
        (get<BillingManager>() as BillingManagerImpl).completePurchase(plan, "token-2")
        val pending = repository.planPurchaseState.test()
        pending.awaitCount(1)
        pending.assertValueCount(1)
        assertEquals("token-2", pending.values().first().first.token)
        assertEquals(plan.id, pending.values().first().second.id)
    }
}
