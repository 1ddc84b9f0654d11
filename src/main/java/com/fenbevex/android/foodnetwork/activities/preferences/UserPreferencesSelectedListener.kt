package com.fenbevex.android.foodnetwork.activities.preferences

/**
 * Gives the preferences that the user has selected in a list.
 */
interface UserPreferencesSelectedListener {
    fun items(): List<UserPreferenceSetting>
}
