package com.fenbevex.android.foodnetwork.receivers

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.urbanairship.AirshipReceiver
import com.urbanairship.push.PushMessage
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * M15: the receiver that the manifest declares for the push SDK's "push opened" broadcast reports
 * each opened push to analytics as a link tap, with the push's campaign and alert.
 */
@RunWith(RobolectricTestRunner::class)
class PushOpenJobTest {

    @Test
    fun anOpenedPushIsTrackedAsALinkTap() {
        val push = Bundle().apply {
            putString(PushMessage.EXTRA_SEND_ID, "campaign-7")
            putString(PushMessage.EXTRA_ALERT, "Dinner is served")
        }
        RuntimeEnvironment.getApplication().sendBroadcast(
            Intent(AirshipReceiver.ACTION_NOTIFICATION_OPENED).putExtra(AirshipReceiver.EXTRA_PUSH_MESSAGE_BUNDLE, push))
        shadowOf(Looper.getMainLooper()).idle()

        val sent = ShadowLog.getLogsForTag("AnalyticsManager").map { it.msg }
        assertTrue(sent.toString(), sent.any {
            "event='Link tap'" in it && "campaignid=campaign-7" in it && "LinkTitle=Dinner is served" in it
        })
    }
}
