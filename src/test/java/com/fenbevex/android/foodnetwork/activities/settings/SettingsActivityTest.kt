package com.fenbevex.android.foodnetwork.activities.settings

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.authorization.LoopbackApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/**
 * N30: the drawer's Settings opens the menu page, whose web entries carry the config's links
 * (the developer entry stays hidden without its setting); home closes the screen when nothing is
 * stacked.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    @get:Rule
    val app = LoopbackApp()

    @Test
    fun menuOpensTheConfigsVisitorAgreementAndHomeCloses() {
        val intent = SettingsActivity.createIntent(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        app.idle()

        val menu = activity.findViewById<RecyclerView>(R.id.menuRecyclerView)
        menu.measure(0, 0)
        menu.layout(0, 0, 1000, 4000)
        val names = (0 until menu.childCount).map { menu.getChildAt(it).findViewById<TextView>(R.id.settings_menu_item_link).text.toString() }
        assertFalse(names.contains(activity.getString(R.string.settings_menu_dev_settings)))
        val row = names.indexOf(activity.getString(R.string.settings_menu_visitors_agreement))
        menu.getChildAt(row).performClick()

        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(app.server.baseUrl() + "/pages/terms", opened.dataString)

        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(activity.isFinishing)
    }
}
