package com.fenbevex.android.foodnetwork.activities.alexa

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import timber.log.Timber

/**
 * Navigates like [NavController.navigate] to an action or destination of the voice-assistant
 * linking graph. An id the current destination cannot reach makes navigate throw
 * IllegalArgumentException; with [ignoreErrors] that is logged and the screen stays where it is.
 */
fun NavController.navigateSafely(@IdRes destinationId: Int, args: Bundle? = null, ignoreErrors: Boolean = false) {
    try {
        navigate(destinationId, args)
    } catch (e: IllegalArgumentException) {
        if (!ignoreErrors) throw e
        Timber.w(e, "Navigation to %d ignored", destinationId)
    }
}
