/*
 * Restarts the app through ProcessPhoenix, which ends the current process and starts a fresh one
 * that opens SplashActivity.
 */
package com.fenbevex.android.foodnetwork.util.dev

import android.content.Context
import android.content.Intent
import com.jakewharton.processphoenix.ProcessPhoenix
import com.fenbevex.android.foodnetwork.activities.splash.SplashActivity

class PhoenixAppRestarter(private val context: Context) : AppRestarter {
    override fun restart() {
        // NEW_TASK lets the launch work from a context that is not an Activity.
        ProcessPhoenix.triggerRebirth(context, Intent(context, SplashActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }
}
