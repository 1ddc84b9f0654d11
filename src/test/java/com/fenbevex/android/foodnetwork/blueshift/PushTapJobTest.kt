package com.fenbevex.android.foodnetwork.blueshift

import android.content.Intent
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity
import com.fenbevex.android.foodnetwork.activities.splash.SplashActivity
import com.fenbevex.android.foodnetwork.activities.splash.startSplash
import com.fenbevex.android.foodnetwork.LoopbackServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * N36: a tap on a push notification opens the start; one that carries a deep link opens the link
 * through it, on to the linked screen.
 */
@RunWith(RobolectricTestRunner::class)
class PushTapJobTest {

    @get:Rule
    val loopback = LoopbackServer()

    private val app = RuntimeEnvironment.getApplication()

    /** Taps a notification whose extras are [extras]; returns the screen the tap opened. */
    private fun tap(vararg extras: Pair<String, String>): Intent {
        val intent = Intent(app, BlueShiftNotificationHandlerActivity::class.java)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        val handler = Robolectric.buildActivity(BlueShiftNotificationHandlerActivity::class.java, intent).setup().get()
        assertTrue(handler.isFinishing)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun aDeepLinkIsOpenedThroughTheStart() {
        val opened = tap("deep_link_url" to "foodnetworkitk://itk/v4/recipes/recipe-01")
        assertEquals(SplashActivity::class.java.name, opened.component?.className)

        val screens = startSplash(opened).map { it.component?.className }
        assertTrue(RecipeDetailActivity::class.java.name in screens)
    }

    @Test
    fun withoutALinkTheStartOpensAnew() {
        val opened = tap()
        assertEquals(SplashActivity::class.java.name, opened.component?.className)
        assertNull(opened.data)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, opened.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
