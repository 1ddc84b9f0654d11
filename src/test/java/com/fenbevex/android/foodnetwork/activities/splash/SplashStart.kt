package com.fenbevex.android.foodnetwork.activities.splash

import android.content.Intent
import android.os.Looper
import com.fenbevex.android.foodnetwork.pointAppAt
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the launcher screen with [intent] (the launcher's own when null) and the config path
 * setting at [configUrl], runs the main looper, and returns the screens it opened.
 * The test sets the io scheduler to run the requests where they are subscribed.
 */
internal fun startSplash(configUrl: String, intent: Intent? = null): List<Intent> {
    val app = RuntimeEnvironment.getApplication()
    pointAppAt(configUrl)
    val launch = intent ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
    shadowOf(Looper.getMainLooper()).idle()
    return generateSequence { shadowOf(app).nextStartedActivity }.toList()
}
