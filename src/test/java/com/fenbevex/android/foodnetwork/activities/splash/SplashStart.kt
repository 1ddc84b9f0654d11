package com.fenbevex.android.foodnetwork.activities.splash

import android.content.Intent
import com.fenbevex.android.foodnetwork.runUntilIdle
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the launcher screen with [intent] (the launcher's own when null), runs the main looper
 * until its work has ended, and returns the screens it opened. The test points the app at its server first
 * (com.fenbevex.android.foodnetwork.LoopbackServer).
 */
internal fun startSplash(intent: Intent? = null): List<Intent> {
    val app = RuntimeEnvironment.getApplication()
    val launch = intent ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
    runUntilIdle()
    return generateSequence { shadowOf(app).nextStartedActivity }.toList()
}
