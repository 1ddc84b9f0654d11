/*
 * Each call plants one Timber tree: a CrashlyticsTree over the manager when remote logging is on,
 * otherwise a DebugTree. Remote logging with a null manager plants nothing.
 */
package com.veltavo.fnplus.shared.utils.logging

import timber.log.Timber

object LoggingSetup {
    fun setup(enableRemoteLogging: Boolean, crashReportingManager: CrashReportingManager?) {
        if (enableRemoteLogging) {
            crashReportingManager?.let {
                Timber.plant(CrashlyticsTree(it))
            }
        } else {
            Timber.plant(Timber.DebugTree())
        }
    }
}
