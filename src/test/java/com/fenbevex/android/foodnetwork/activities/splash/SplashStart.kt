package com.fenbevex.android.foodnetwork.activities.splash

import android.content.Intent
import com.fenbevex.android.foodnetwork.runUntil
import com.fenbevex.android.foodnetwork.runUntilIdle
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the launcher screen with [intent] (the launcher's own when null), runs the main looper
 * until its work has ended, and returns the screens it opened. The test points the app at its server first
 * (com.fenbevex.android.foodnetwork.LoopbackServer).
 */
internal fun startSplash(intent: Intent? = null): List<Intent> {
    val app = RuntimeEnvironment.getApplication()
    val launch = intent ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
    // Until it has routed, as a person sees it: it closes once it has opened its screens, or shows the first-load error.
    runUntil { splash.isFinishing || ShadowDialog.getLatestDialog()?.isShowing == true }
    runUntilIdle()
    return generateSequence { shadowOf(app).nextStartedActivity }.toList()
}
