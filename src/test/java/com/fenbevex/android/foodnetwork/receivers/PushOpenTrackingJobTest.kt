package com.fenbevex.android.foodnetwork.receivers

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.fenbevex.android.foodnetwork.activities.splash.SplashActivity
import com.urbanairship.AirshipReceiver
import com.urbanairship.push.PushMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * A push-open broadcast reaches the receiver that the manifest declares for it, which tracks
 * a link tap carrying the push's campaign id and alert text, and leaves the open to the SDK, which
 * opens the app's start; an open without a push is tracked too.
 */
@RunWith(RobolectricTestRunner::class)
class PushOpenTrackingJobTest {

    @Test
    fun anOpenedPushIsTrackedAsALinkTapAndOpensTheStart() {
        val app = RuntimeEnvironment.getApplication()
        val push = Bundle().apply {
            putString(PushMessage.EXTRA_SEND_ID, "campaign-7")
            putString(PushMessage.EXTRA_ALERT, "Dinner in 20 minutes")
        }
        app.sendBroadcast(Intent(AirshipReceiver.ACTION_NOTIFICATION_OPENED).putExtra(AirshipReceiver.EXTRA_PUSH_MESSAGE_BUNDLE, push))
        app.sendBroadcast(Intent(AirshipReceiver.ACTION_NOTIFICATION_OPENED))
        shadowOf(Looper.getMainLooper()).idle()

        val tracked = ShadowLog.getLogsForTag("AnalyticsManager").map { it.msg }
        assertEquals(2, tracked.size)
        assertTrue(tracked[0], "event='Link tap'" in tracked[0])
        assertTrue(tracked[0], "campaignid=campaign-7" in tracked[0])
        assertTrue(tracked[0], "LinkTitle=Dinner in 20 minutes" in tracked[0])
        assertTrue(tracked[1], "event='Link tap'" in tracked[1])
        repeat(2) {
            assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        }
    }
}
