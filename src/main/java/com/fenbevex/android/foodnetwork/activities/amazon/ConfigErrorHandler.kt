/*
 * Logs every Throwable it receives as an error with a fixed config-failure message.
 */
package com.fenbevex.android.foodnetwork.activities.amazon

import io.reactivex.functions.Consumer
import timber.log.Timber

object ConfigErrorHandler : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        Timber.e(t, "Unable to obtain config")
    }

}
