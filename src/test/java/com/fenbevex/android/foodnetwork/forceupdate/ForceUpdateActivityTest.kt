/*
 * Tests the force-update screen on its own. Before each test, Koin holds the two singletons the
 * screen injects; after each test, Koin is stopped. With isServerDown set, the screen shows the
 * outage text, and its button starts the launcher and finishes the screen. Without it, the button
 * opens the store page.
 */
package com.fenbevex.android.foodnetwork.forceupdate

import android.app.Application
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.veltavo.fnplus.shared.utils.MarketUrlManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The screen alone, under a plain Application with the two definitions it injects. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForceUpdateActivityTest {

    @Before
    fun koin() {
        // Koin refuses a second start, so it is started only when no global context is running.
        if (GlobalContext.getOrNull() == null) startKoin { }
        // Loaded before every test because stopKoin after the previous test dropped the modules
        // along with the context.
        loadKoinModules(module {
            single { MarketUrlManager() }
            single { FirebaseRemoteConfig.getInstance() }
        })
    }

    /** Koin is global: the next test's App starts it again. */
    @After
    fun stopApp() = stopKoin()

    @Test
    fun serverDownShowsTheOutageAndTryAgainRestartsFromTheLauncher() {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(
            ForceUpdateActivity::class.java,
            ForceUpdateActivity.newIntent(context, isServerDown = true)
        ).setup().get()

        // The remote config carries no outage text, so the app's own text shows.
        assertEquals(
            context.getString(R.string.server_down_message),
            activity.findViewById<TextView>(R.id.forceUpdateMessage)!!.text.toString()
        )
        activity.findViewById<Button>(R.id.forceUpdateButton)!!.performClick()

        // nextStartedActivity takes the intent that the click started off Robolectric's queue.
        val restarted = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_MAIN, restarted.action)
        // The same click both starts the launcher intent and finishes this screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun updateModeOpensTheStorePage() {
        // newIntent without isServerDown gives update mode, in which the button opens the store
        // link.
        val activity = Robolectric.buildActivity(
            ForceUpdateActivity::class.java,
            ForceUpdateActivity.newIntent(RuntimeEnvironment.getApplication())
        ).setup().get()

        activity.findViewById<Button>(R.id.forceUpdateButton)!!.performClick()

        // The started intent's data is compared, as a string, with the GOOGLE market entry's
        // storeUrl.
        assertEquals(MarketUrlManager.MarketUrl.GOOGLE.storeUrl, shadowOf(activity).nextStartedActivity.dataString)
    }
}
