package com.fenbevex.android.foodnetwork.activities.killswitch

import android.app.Application
import android.content.Intent
import android.widget.Button
import com.fenbevex.android.foodnetwork.R
import com.veltavo.fnplus.shared.utils.MarketUrlManager
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The screen alone, under a plain Application with just the one definition it injects. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KillSwitchActivityTest {

    /** Koin is global: the next test's App starts it again. */
    @After
    fun stopApp() = stopKoin()

    @Test
    fun buttonOpensTheStorePageWhenNoStoreAppIsInstalled() {
        if (GlobalContext.getOrNull() == null) startKoin { }
        loadKoinModules(module { single { MarketUrlManager() } })
        val activity = Robolectric.buildActivity(KillSwitchActivity::class.java).setup().get()

        activity.findViewById<Button>(R.id.killSwitchButton)!!.performClick()

        // No activity resolves the store deep link here, so the store's web page is opened.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(MarketUrlManager.MarketUrl.GOOGLE.storeUrl, opened.dataString)
    }
}
