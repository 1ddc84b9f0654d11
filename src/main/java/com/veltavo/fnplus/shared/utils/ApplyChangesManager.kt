/*
 * Resolves the configuration path and starts a three-second delayed RxJava Single when the object
 * is constructed. getConfigPath passes firstNonNull the stored preference value and then the
 * product identifier, in that order, and logs whichever path comes back.
 */
package com.veltavo.fnplus.shared.utils

import android.content.Context
import com.veltavo.fnplus.shared.utils.extensions.firstNonNull
import com.veltavo.fnplus.shared.utils.extensions.subscribeIoObserveMainSingle
import io.reactivex.Single
import timber.log.Timber
import java.util.concurrent.TimeUnit

class ApplyChangesManager(context: Context, private val  appRestarter: AppRestarter, private val productType: Identifiable, private val databaseManager: Marker) {
    val context = context

    fun getConfigPath(): String {
        val debugPath = firstNonNull(
            AppPreferences.getString(context, "com.inthekitchen.sni.itk.util.PREFS_CONFIG_PATH_KEY"),
            productType.getIdentifier()
        )
        Timber.d("DSM DEV PATH:%s", debugPath)
        return debugPath
    }


    init {
        // Delayed single that only emits Unit, subscribed on creation
        Single.timer(3, TimeUnit.SECONDS)
            .map {
                // Single.timer emits 0L once the delay ends, and this step passes that value
                // through unchanged.
                it
            }.map {
                Unit
            }
            .subscribeIoObserveMainSingle()

    }
}
