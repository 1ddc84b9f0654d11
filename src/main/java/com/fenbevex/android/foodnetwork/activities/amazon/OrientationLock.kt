package com.fenbevex.android.foodnetwork.activities.amazon

import android.app.Activity
import android.content.pm.ActivityInfo

/**
 * Keeps the partner-store screens in portrait, the orientation their layouts are made for.
 */
fun Activity.lockOrientation() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}
