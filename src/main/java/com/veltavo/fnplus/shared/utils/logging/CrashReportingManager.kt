/*
 * Contract for a crash reporter that CrashlyticsTree feeds with log lines and exceptions, and that
 * can also take a user id.
 */
package com.veltavo.fnplus.shared.utils.logging

interface CrashReportingManager {

    fun log(priority: Int, customTag: String, customMessage: String)

    fun recordException(throwable: Throwable)

    fun setUserId(userId: String?)

    companion object
}
