package com.fenbevex.android.foodnetwork.app

import android.app.Activity
import org.robolectric.RuntimeEnvironment
import com.fenbevex.android.foodnetwork.gigya.GigyaAPIManager
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider
import com.veltavo.fnplus.shared.utils.AppStartTimeSource
import com.veltavo.fnplus.shared.utils.AppUISessionStartType
import com.veltavo.fnplus.shared.utils.ConfigProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appStartsKoinAndTracksActivities() {
        val app = RuntimeEnvironment.getApplication() as App
        val koin = GlobalContext.get()
        assertSame(app, koin.get<AppStartTimeSource>())
        assertSame(app, App.getInstance())
        assertTrue(app.isFirstLaunch)

        // the tracker registered by App opens a session when the first activity is created
        val tracker = koin.get<ConfigProvider>()
        Robolectric.buildActivity(Activity::class.java).setup()
        assertNotNull(tracker.getConfig())
    }

    /** A fresh launch (the app never went to the background) opens a cold session for its first screen. */
    @Test
    fun aFreshLaunchOpensAColdSessionForItsFirstScreen() {
        val tracker = GlobalContext.get().get<ConfigProvider>()
        Robolectric.buildActivity(Activity::class.java).setup()
        val session = tracker.getConfig()!!
        assertEquals(AppUISessionStartType.COLD, session.startType)
        assertTrue(session.startId, session.startId.startsWith("activityComponent_"))
    }

    /** The older sign-in manager, which Koin makes, reads the config provider of the older graph's screens. */
    @Test
    fun olderSignInSharesTheOlderGraphsConfig() {
        val koin = GlobalContext.get()
        koin.get<GigyaAPIManager>()
        assertSame(App.getAppComponent().configPresentationProvider, koin.get<ConfigPresentationProvider>())
    }
}
