package com.fenbevex.android.foodnetwork.payments

import android.view.View
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.authorization.AuthActivity
import com.fenbevex.android.foodnetwork.authorization.LoopbackApp
import com.veltavo.fnplus.shared.network.UserSession
import com.veltavo.fnplus.shared.payments.SubscriptionNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * N32, buy a subscription: the purchase screen (as the subscription navigator opens it) shows the
 * served plans; a guest who subscribes is sent to sign in, and a signed-in user whose store takes
 * no payment stays unpaid on the plans.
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
    fun signedInUserStaysUnpaidWhenTheStoreTakesNoPayment() {
        app.signIn()

        val activity = subscribe()
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertFalse(GlobalContext.get().get<UserSession>().isSubscribed())
    }
}
