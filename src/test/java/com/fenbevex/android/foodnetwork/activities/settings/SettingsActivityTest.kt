package com.fenbevex.android.foodnetwork.activities.settings

import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.fakes.RoboMenuItem

/** N30: the settings screen, started by its intent with the view model the app's Koin gives. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    @Test
    fun titlesShowInTheToolbarAndHomeClosesWhenNothingIsStacked() {
        val intent = SettingsActivity.createIntent(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()

        activity.title = "Notifications"
        assertEquals("Notifications", activity.findViewById<TextView>(R.id.toolbarTitle).text.toString())

        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(activity.isFinishing)
    }
}
