package com.fenbevex.android.foodnetwork.util

import com.fenbevex.android.foodnetwork.interfaces.extensions.orDefault

/**
 * Helper utils for analytics reporters
 */
open class AnalyticsUtils(private val sessionUtils: SessionUtils, private val systemUtils: SystemUtils) {
    companion object {
        const val LOGGED_IN = 1
        const val LOGGED_OUT = 0
    }

    /**
     * Reported as 1 when logged in and 0 otherwise.
     */
    fun getSessionState(): Int {
        return when (sessionUtils.isLoggedIn()) {
            true -> LOGGED_IN
            else -> LOGGED_OUT
        }
    }

    /**
     * Any state other than portrait reports "landscape".
     */
    fun getOrientation(): String {
        return when (systemUtils.isPortrait()) {
            true -> "portrait"
            else -> "landscape"
        }
    }

    /**
     * "u" is the fallback passed for a missing user id.
     */
    fun getUserId(): String {
        return sessionUtils.getUserId().orDefault("u")
    }

    fun getSessionId(): String {
        return sessionUtils.getSessionId()
    }

    /**
     * The login state as the older managers name it (the same 1 or 0 as getSessionState).
     */
    fun getLoginStatus(): Int = getSessionState()

    /**
     * The signed-in user's profile values; "" when none is stored.
     */
    fun getGender(): String = sessionUtils.gender.orEmpty()

    fun getAge(): String = sessionUtils.age.orEmpty()
}
