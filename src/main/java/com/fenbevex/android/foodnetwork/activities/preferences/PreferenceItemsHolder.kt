/*
 * Contract for any holder that can hand out a list of preference settings.
 */
package com.fenbevex.android.foodnetwork.activities.preferences

interface PreferenceItemsHolder {
    fun getItems(): List<UserPreferenceSetting>
}
