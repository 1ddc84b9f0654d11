package com.fenbevex.android.foodnetwork.activities.settings

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.MainActivity
import com.fenbevex.android.foodnetwork.activities.dev.DeveloperSettingsActivity
import com.fenbevex.android.foodnetwork.activities.visibleTexts
import com.fenbevex.android.foodnetwork.authorization.LoopbackApp
import com.fenbevex.android.foodnetwork.fragments.ShareDialogFragment
import com.fenbevex.android.foodnetwork.receivers.DevSettingReceiver
import com.google.android.material.navigation.NavigationView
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
 * The drawer's Settings opens the menu page, whose web entries carry the config's links
 * (the developer entry stays hidden without its setting) and whose app entries open the app's
 * notification settings, its store page and the share sheet; home closes the screen when nothing
 * is stacked. The developer broadcast adds the developer entry, which opens the developer
 * settings screen; that screen closes at once in this (non-debug) build.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    @get:Rule
    val app = LoopbackApp()

    private val context = RuntimeEnvironment.getApplication()

    /** Opens the settings as the main screen's drawer does. */
    private fun openSettings(): SettingsActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.buildIntent(context)).setup().get()
        app.idle()
        while (shadowOf(context).nextStartedActivity != null) Unit
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.menu_drawer_settings, 0)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(context).nextStartedActivity)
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
        assertEquals("Version 7.29.0 (45700411)", activity.findViewById<TextView>(R.id.versionText).text.toString())
        rows.getValue(activity.getString(R.string.settings_menu_visitors_agreement)).performClick()

        val opened = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(app.server.baseUrl() + "/pages/terms", opened.dataString)

        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun appEntriesOpenTheNotificationSettingsTheStorePageAndTheShareSheet() {
        val activity = openSettings()
        val rows = activity.menuRows()
        rows.getValue(activity.getString(R.string.settings_menu_notifications)).performClick()
        val notifications = shadowOf(context).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notifications.action)
        assertEquals(context.packageName, notifications.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        rows.getValue(activity.getString(R.string.settings_menu_rate_app)).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=com.fenbevex.android.foodnetwork",
            shadowOf(context).nextStartedActivity.dataString)

        // the share sheet offers the apps that take shared text (one here)
        val chat = ComponentName("com.example.chat", "com.example.chat.ShareActivity")
        shadowOf(context.packageManager).addActivityIfNotPresent(chat)
        shadowOf(context.packageManager).addIntentFilterForActivity(chat,
            IntentFilter(Intent.ACTION_SEND, "text/plain").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        rows.getValue(activity.getString(R.string.settings_menu_share_app)).performClick()
        app.idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag(ShareDialogFragment.TAG) is ShareDialogFragment)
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
        assertTrue(visibleTexts(developer.window.decorView).contains("Restart the app"))
        assertTrue(developer.isFinishing)

        // a broadcast without the extra takes the entry away again
        DevSettingReceiver().onReceive(context, Intent())
        assertFalse(openSettings().menuRows().containsKey(activity.getString(R.string.settings_menu_dev_settings)))
    }
}
