package com.fenbevex.android.foodnetwork.braze

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.braze.push.NotificationTrampolineActivity
import com.fenbevex.android.foodnetwork.LoopbackServer
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.activities.splash.SplashActivity
import com.fenbevex.android.foodnetwork.activities.splash.startSplash
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.veltavo.fnplus.shared.analytics.AnalyticsPersistentDataManager
import org.junit.Assert.assertEquals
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
 * A push reaches the one messaging service that the manifest names for push messages; a Braze
 * push is handed to Braze, which shows it as a notification (tracked with its campaign), while any
 * other message shows nothing. A tap on it goes through Braze to the app, which opens the push's
 * link through the start, on to the linked screen.
 */
@RunWith(RobolectricTestRunner::class)
class PushReceiveJobTest {

    @get:Rule
    val loopback = LoopbackServer()

    private val app = RuntimeEnvironment.getApplication()

    /** Runs the main looper until [done] holds: Braze works on its own threads. */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue(System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aBrazePushIsShownAndItsTapOpensItsLinkWhileOtherMessagesShowNothing() {
        // Firebase hands every message to the one service that answers MESSAGING_EVENT
        val declared = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0).single()
        val service = Robolectric.buildService(Class.forName(declared.serviceInfo.name).asSubclass(FirebaseMessagingService::class.java)).create().get()

        service.onMessageReceived(RemoteMessage.Builder("cook@fcm").addData("t", "Not for Braze").build())
        service.onMessageReceived(RemoteMessage.Builder("cook@fcm").addData("_ab", "true").addData("t", "Dinner").addData("a", "Tonight's pick")
            .addData("uri", "foodnetworkitk://itk/v4/recipes/recipe-01").addData("extra", """{"campaign_name":"tonight"}""").build())

        val shown = shadowOf(app.getSystemService(NotificationManager::class.java))
        await { shown.allNotifications.isNotEmpty() }
        val notification = shown.allNotifications.single()
        assertEquals("Dinner", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Tonight's pick", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val analytics = GlobalContext.get().get<AnalyticsPersistentDataManager>()
        await { analytics.getBrazeNotificationData().endsWith("_tonight:mobile-push-notification:braze:android_normalpush:") }

        notification.contentIntent.send()
        val tapped = shadowOf(app).nextStartedActivity
        assertEquals(NotificationTrampolineActivity::class.java.name, app.packageManager.resolveActivity(tapped, 0)?.activityInfo?.name)
        Robolectric.buildActivity(NotificationTrampolineActivity::class.java, tapped).setup()
        var opened: Intent? = null
        await { opened = shadowOf(app).nextStartedActivity; opened != null }
        assertEquals(SplashActivity::class.java.name, opened?.component?.className)
        assertTrue(RecipeDetailActivity::class.java.name in startSplash(opened).map { it.component?.className })
    }
}
