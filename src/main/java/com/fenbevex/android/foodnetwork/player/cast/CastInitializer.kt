/*
 * Obtains the shared Cast context, logging and absorbing any failure so the caller never sees an
 * exception.
 */
package com.fenbevex.android.foodnetwork.player.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import timber.log.Timber

object CastInitializer {

    fun initialize(context: Context) {
        runCatching {
            CastContext.getSharedInstance(context)
        }.onFailure {
            Timber.e(it, "Can not initialize Chromecast context")
        }
    }
}
