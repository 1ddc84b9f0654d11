/*
 * Reads device traits from resources: the tablet flag from a boolean resource, orientation from
 * the current configuration, and pixel sizes from the application instance's display metrics.
 * getScreenHeight returns the longer screen side whatever the orientation, and the lazy
 * screenHeight caches that value on first read.
 */
package com.fenbevex.android.foodnetwork.util

import android.content.Context
import android.content.res.Configuration
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.app.App
import com.fenbevex.android.foodnetwork.models.pojo.ScreenHeight

fun Context.isTablet() : Boolean {
    return resources.getBoolean(R.bool.isTablet)
}

fun Context.isPortrait() : Boolean {
    return if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        true
    } else {
        false
    }
}

fun getScreenHeight() : ScreenHeight {
    var height = 0
    val displayMetrics = App.getInstance().resources.displayMetrics
    // Example: 1080x1920 in portrait and 1920x1080 in landscape both give 1920.
    if (displayMetrics.heightPixels > displayMetrics.widthPixels) {
        height = displayMetrics.heightPixels
    } else {
        height = displayMetrics.widthPixels
    }
    return ScreenHeight(height)
}

/**
 * The longer screen side in pixels (getScreenHeight), read once on first use.
 */
val screenHeight: Lazy<Int> = lazy { getScreenHeight().getHeight() }

fun getScreenWidth() : Int {
    return App.getInstance().resources.displayMetrics.widthPixels
}
