/*
 * Timber tree that sends every log except VERBOSE, DEBUG and INFO to the given
 * CrashReportingManager as text.
 */
package com.veltavo.fnplus.shared.utils.logging

import android.util.Log
import com.veltavo.fnplus.shared.utils.extensions.firstNonNull
import com.veltavo.fnplus.shared.utils.extensions.isNotNull
import timber.log.Timber

class CrashlyticsTree(
    val iCrashReportingManager: CrashReportingManager
) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        if (priority != Log.VERBOSE && priority != Log.DEBUG && priority != Log.INFO) {

            iCrashReportingManager.log(priority, tag.firstNonNull("CrashlyticsCore"), message)

            // Only ERROR also records the throwable; WARN and ASSERT logs reach the manager as
            // text alone.
            if (throwable.isNotNull() && priority == Log.ERROR) {
                iCrashReportingManager.recordException(throwable!!)
            }
        }
    }
}
