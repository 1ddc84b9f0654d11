package com.fenbevex.android.foodnetwork.activities.settings

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.dev.DeveloperSettingsActivity
import com.fenbevex.android.foodnetwork.authorization.LoopbackApp
import com.fenbevex.android.foodnetwork.receivers.DevSettingReceiver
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
 * stacked. N33: the developer broadcast adds the developer entry, which opens the developer
 * settings screen; that screen closes at once in this (non-debug) build.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    @get:Rule
    val app = LoopbackApp()

    private val context = RuntimeEnvironment.getApplication()

    private fun openSettings(): SettingsActivity {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, SettingsActivity.createIntent(context))
            .setup().get()
        app.idle()
        return activity
    }

    /** The menu's rows by their titles, laid out tall enough for all of them. */
    private fun SettingsActivity.menuRows(): Map<String, View> {
        val menu = findViewById<RecyclerView>(R.id.menuRecyclerView)
        menu.measure(0, 0)
        menu.layout(0, 0, 1000, 4000)
        return (0 until menu.childCount).map(menu::getChildAt)
            .associateBy { it.findViewById<TextView>(R.id.settings_menu_item_link).text.toString() }
    }

    @Test
    fun menuOpensTheConfigsVisitorAgreementAndHomeCloses() {
        val activity = openSettings()
        val rows = activity.menuRows()
        assertFalse(rows.containsKey(activity.getString(R.string.settings_menu_dev_settings)))
        rows.getValue(activity.getString(R.string.settings_menu_visitors_agreement)).performClick()

        val opened = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(app.server.baseUrl() + "/pages/terms", opened.dataString)

        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun developerBroadcastAddsTheEntryThatOpensTheDeveloperScreen() {
        DevSettingReceiver().onReceive(context, Intent().putExtra(DevSettingReceiver.FOODNETWORK, true))
        val activity = openSettings()
        activity.menuRows().getValue(activity.getString(R.string.settings_menu_dev_settings)).performClick()

        val opened = shadowOf(context).nextStartedActivity
        assertEquals(DeveloperSettingsActivity::class.java.name, opened.component?.className)
        val developer = Robolectric.buildActivity(DeveloperSettingsActivity::class.java, opened).setup().get()
        assertEquals(app.server.configUrl(), developer.findViewById<TextView>(R.id.config).text.toString())
        assertTrue(developer.isFinishing)

        // a broadcast without the extra takes the entry away again
        DevSettingReceiver().onReceive(context, Intent())
        assertFalse(openSettings().menuRows().containsKey(activity.getString(R.string.settings_menu_dev_settings)))
    }
}
