/*
 * Exposes analytics values computed on every read from the session and system helpers; login
 * status becomes 1 or 0 and orientation a portrait or landscape string.
 */
package com.fenbevex.android.foodnetwork.util

import com.veltavo.fnplus.shared.utils.extensions.firstNonNull

open class AnalyticsParams (
    private val sessionUtils: SessionUtils,
    private val systemUtils: SystemUtils
) {
    val sessionId: String
        get() = sessionUtils.age.orEmpty()

    val userType: String
        get() = firstNonNull(sessionUtils.gender, "u")

    val loginStatus: Int
        get() = if (sessionUtils.isLoggedIn()) 1 else 0

    val orientation: String
        get() = if (systemUtils.isPortrait()) "portrait" else "landscape"
}
