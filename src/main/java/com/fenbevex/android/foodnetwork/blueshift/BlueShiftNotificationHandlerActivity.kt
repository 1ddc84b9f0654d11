/*
 * Handles taps on push notifications. It opens the deep link carried in the notification extras,
 * or the splash screen when there is no link or opening it fails.
 */
package com.fenbevex.android.foodnetwork.blueshift

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.blueshift.pn.BlueshiftNotificationEventsActivity
import com.fenbevex.android.foodnetwork.activities.splash.SplashActivity
import com.fenbevex.android.foodnetwork.activities.splash.deeplinksparser.DeepLinkHandler
import timber.log.Timber

class BlueShiftNotificationHandlerActivity : BlueshiftNotificationEventsActivity() {

    fun openSplashScreen() {
        val loadWebPageIntent = Intent(this, SplashActivity::class.java)
        // Together, NEW_TASK and CLEAR_TASK drop any existing task, so the splash screen starts as
        // the root of a fresh one.
        loadWebPageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(loadWebPageIntent)
        finish()
    }

    override fun processAction(action: String?, extraBundle: Bundle?) {
        // Open the "deep_link_url" extra if present, otherwise fall back to the splash screen
        val deepLinkUrl = extraBundle?.getString("deep_link_url").orEmpty()
        // Any exception from parsing or opening the link, such as a malformed URL, is logged, and
        // the user is sent to the splash screen instead.
        runCatching {
            if (deepLinkUrl.isNotEmpty()) {
                DeepLinkHandler.openDeepLink(this, Uri.parse(deepLinkUrl))
                finish()
            } else {
                openSplashScreen()
            }
        }.onFailure {
            Timber.e(it, "Invalid deep-link url: $deepLinkUrl")
            openSplashScreen()
        }
    }
}
