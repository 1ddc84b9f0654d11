package com.fenbevex.android.foodnetwork.braze

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * N36: a push reaches the messaging service that the manifest names for push messages; a Braze
 * push is handed to Braze, which shows it as a notification, while any other message shows nothing.
 */
@RunWith(RobolectricTestRunner::class)
class PushReceiveJobTest {

    @Test
    fun aBrazePushIsShownAndOtherMessagesAreNot() {
        val app = RuntimeEnvironment.getApplication()
        val declared = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(declared.single().serviceInfo.name) as Class<FirebaseMessagingService>
        val service = Robolectric.buildService(type).create().get()

        service.onMessageReceived(RemoteMessage.Builder("cook@fcm").addData("t", "Not for Braze").build())
        service.onMessageReceived(RemoteMessage.Builder("cook@fcm").addData("_ab", "true").addData("t", "Dinner").addData("a", "Tonight's pick").build())

        // Braze builds the notification on its own threads
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java))
        val deadline = System.currentTimeMillis() + 10_000
        while (shown.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val extras = shown.allNotifications.single().extras
        assertEquals("Dinner", extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Tonight's pick", extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}
