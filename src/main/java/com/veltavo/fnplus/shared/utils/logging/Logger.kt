package com.veltavo.fnplus.shared.utils.logging

import timber.log.Timber

/**
 * Static logging front for the purchase flow and the push services: each call goes to Timber at its
 * level, so the trees LoggingSetup plants (debug output, or crash reporting for warnings and
 * errors) receive it.
 */
object Logger {

    @JvmStatic
    fun log(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun d(message: String?) = Timber.d(message)

    @JvmStatic
    fun logDebug(message: String?) = Timber.d(message)

    @JvmStatic
    fun logInfo(message: String?) = Timber.i(message)

    @JvmStatic
    fun logWarning(message: String?) = Timber.w(message)

    @JvmStatic
    fun logError(throwable: Throwable?) = Timber.e(throwable)

    @JvmStatic
    fun logError(throwable: Throwable?, message: String?) = Timber.e(throwable, message)
}
