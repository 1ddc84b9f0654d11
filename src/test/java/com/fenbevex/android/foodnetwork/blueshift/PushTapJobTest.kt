package com.fenbevex.android.foodnetwork.blueshift

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.activities.splash.SplashActivity
import com.fenbevex.android.foodnetwork.activities.splash.startSplash
import com.fenbevex.android.foodnetwork.LoopbackServer
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * N36: a Blueshift push reaches the messaging service that the manifest names for push messages and
 * shows a notification; a tap on it opens the start, and one whose push carries a deep link opens
 * the link through it, on to the linked screen.
 */
@RunWith(RobolectricTestRunner::class)
class PushTapJobTest {

    @get:Rule
    val loopback = LoopbackServer()

    private val app = RuntimeEnvironment.getApplication()

    /** A Blueshift push with [data] arrives and its notification is tapped; returns the screen the tap opened. */
    private fun tap(vararg data: Pair<String, String>): Intent {
        val push = RemoteMessage.Builder("cook@fcm").addData("message_uuid", "m-1").addData("content_title", "Dinner")
        data.forEach { (key, value) -> push.addData(key, value) }
        val declared = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        assertTrue(declared.any { it.serviceInfo.name == FirebaseService::class.java.name })
        Robolectric.buildService(FirebaseService::class.java).create().get().onMessageReceived(push.build())

        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Dinner", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        shown.contentIntent.send()
        val tapped = shadowOf(app).nextStartedActivity
        assertEquals(BlueShiftNotificationHandlerActivity::class.java.name, app.packageManager.resolveActivity(tapped, 0)?.activityInfo?.name)
        val handler = Robolectric.buildActivity(BlueShiftNotificationHandlerActivity::class.java, tapped).setup().get()
        assertTrue(handler.isFinishing)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun aDeepLinkIsOpenedThroughTheStart() {
        val opened = tap("deep_link_url" to "foodnetworkitk://itk/v4/recipes/recipe-01")
        assertEquals(SplashActivity::class.java.name, opened.component?.className)

        val screens = startSplash(opened).map { it.component?.className }
        assertTrue(RecipeDetailActivity::class.java.name in screens)
    }

    @Test
    fun withoutALinkTheStartOpensAnew() {
        val opened = tap()
        assertEquals(SplashActivity::class.java.name, opened.component?.className)
        assertNull(opened.data)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, opened.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
