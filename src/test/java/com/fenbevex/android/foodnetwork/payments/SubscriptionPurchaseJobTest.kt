package com.fenbevex.android.foodnetwork.payments

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.authorization.LoopbackApp
import com.veltavo.fnplus.shared.network.UserSession
import com.veltavo.fnplus.shared.network.dto.Plan
import com.veltavo.fnplus.shared.payments.SubscriptionNavigator
import com.veltavo.fnplus.shared.payments.manager.BillingManager
import com.veltavo.fnplus.shared.payments.manager.BillingManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Buy a subscription: the purchase screen (as the subscription navigator opens it) shows the
 * served plans; a guest who subscribes is sent to sign in, and a signed-in user whose store takes
 * no payment stays unpaid on the plans, until the test itself reports the store purchase: then the
 * receipt is verified with the server and the all-set page leads back to the locked content.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionPurchaseJobTest {

    @get:Rule
    val app = LoopbackApp()

    private fun subscribe(): PurchaseActivity {
        val context = RuntimeEnvironment.getApplication()
        val intent = GlobalContext.get().get<SubscriptionNavigator>().createIntent(context)
        val activity = Robolectric.buildActivity(PurchaseActivity::class.java, intent).setup().get()
        app.idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.yearlyPlanView).visibility)
        activity.findViewById<View>(R.id.btnSubscribe).performClick()
        app.idle()
        return activity
    }

    @Test
    fun guestIsSentToSignIn() {
        subscribe()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, started.component?.className)
    }

    @Test
    fun signedInUserStaysUnpaidUntilTheStoreReportsThePurchase() {
        app.signIn()

        val activity = subscribe()
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertFalse(GlobalContext.get().get<UserSession>().isSubscribed())
        assertNull(activity.findViewById<View>(R.id.btnContinue))

        val plan = Gson().fromJson("""{"id":"plan-year","inAppStoreId":"sku.year","period":"YEAR","price":47.99}""", Plan::class.java)
        (GlobalContext.get().get<BillingManager>() as BillingManagerImpl).completePurchase(plan, "token-1")
        app.idle()
        assertEquals("You're all set", activity.findViewById<TextView>(R.id.tvAllSetTitle).text.toString())
        assertEquals("Start exploring", activity.findViewById<TextView>(R.id.btnStartExploring).text.toString())
        activity.findViewById<View>(R.id.btnContinue).performClick()
        app.idle()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
