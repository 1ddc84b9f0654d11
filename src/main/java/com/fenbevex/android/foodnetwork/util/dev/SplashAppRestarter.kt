/*
 * Restarts the app process with ProcessPhoenix, relaunching into SplashActivity.
 * FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an activity.
 */
package com.fenbevex.android.foodnetwork.util.dev

import android.content.Context
import android.content.Intent
import com.veltavo.fnplus.shared.utils.AppRestarter
import com.jakewharton.processphoenix.ProcessPhoenix
import com.fenbevex.android.foodnetwork.activities.splash.SplashActivity

class SplashAppRestarter(
    private val context: Context
) : AppRestarter {

    override fun restart() {
        ProcessPhoenix.triggerRebirth(context, Intent(context, SplashActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }
}
