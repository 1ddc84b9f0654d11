package com.veltavo.fnplus.shared.utils.logging

import timber.log.Timber

object LoggingSetup {
    fun setup(enableRemoteLogging: Boolean, crashReportingManager: CrashReportingManager?) {
        if (enableRemoteLogging) {
            crashReportingManager?.let {
                Timber.h(CrashlyticsTree(it))
            }
        } else {
            Timber.h(Timber.DebugTree())
        }
    }
}
