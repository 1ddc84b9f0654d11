/*
 * Drives the linking activity under Robolectric from start to close. It builds and sets up the
 * activity, then runs the main looper's queued tasks, so the views and fragments they create exist
 * before the lookups. A guest first sees the create-account button. The test then hands the
 * activity a result carrying an authorization code and idles again. It checks that navigation
 * reached the failure page with its OK button and a hidden progress layout. Finally, close must
 * finish the activity with a result that carries the link data.
 */
package com.fenbevex.android.foodnetwork.activities.alexa

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.authorization.LoopbackApp
import com.fenbevex.android.foodnetwork.fragments.alexa.failure.FailureFragment
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Link a voice assistant account: a guest gets the create-account page; an authorization
 * code that the (not rebuilt) linking service cannot take opens the failure page; closing hands
 * the link data back to the landing page.
 */
@RunWith(RobolectricTestRunner::class)
class VoiceAssistantLinkingJobTest {

    /**
     * Rule set up around each test, before the activity is built.
     */
    @get:Rule
    val loopback = LoopbackApp()

    @Test
    fun guestIsOfferedAnAccountAndAnUnlinkedCodeEndsOnTheFailurePage() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(AlexaActivity::class.java, AlexaActivity.createIntent(app))
            .setup().get()
        // Idling here lets the activity's posted start-up work run, so the create-account button
        // holds its final text.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.create_link_account),
            activity.findViewById<Button>(R.id.createLinkAccountBtn).text.toString())

        // Delivers the result straight to the activity, as if another screen had returned
        // RESULT_OK with the code extra.
        shadowOf(activity).callOnActivityResult(10, Activity.RESULT_OK, Intent().putExtra("code", "c0de"))
        shadowOf(Looper.getMainLooper()).idle()
        // The current destination is the NavHostFragment child manager's primary navigation
        // fragment.
        val host = activity.supportFragmentManager.findFragmentById(R.id.navigationHost) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is FailureFragment)
        assertEquals(app.getString(R.string.ok), activity.findViewById<Button>(R.id.okBtn).text.toString())
        // A GONE progress layout shows the code request has already finished.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressLayout).visibility)

        activity.findViewById<View>(R.id.closeBtn).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The extra may be missing; the null-safe read below then fails as a mismatch with null.
        val linkData = shadowOf(activity).resultIntent.getParcelableExtra<AnalyticsLinkData>("analytics_link_data")
        assertEquals(AnalyticsConstants.LinkTitle.ConnectWithAlexa.value, linkData?.linkTitle)
    }
}
