/*
 * Forwards log lines, exceptions, the user id and custom keys to the FirebaseCrashlytics instance,
 * fetching it again on each call. Log lines are sent as "tag: message", and the priority argument
 * is not used.
 */
package com.veltavo.fnplus.shared.utils.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsLogger : CrashReportingManager {
    override fun log(priority: Int, customTag: String, customMessage: String) {
        FirebaseCrashlytics.getInstance().log("$customTag: $customMessage")
    }

    override fun recordException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    override fun setUserId(userId: String?) {
        // A null id is sent as an empty string; setCustomKey does the same for a null value.
        FirebaseCrashlytics.getInstance().setUserId(userId.orEmpty())
    }

    fun setCustomKey(key: String, value: String?) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value.orEmpty())
    }
}
