/*
 * Carries the title, description and list for the preferences screen, serializable for fragment
 * arguments.
 */
package com.fenbevex.android.foodnetwork.activities.preferences

import java.io.Serializable

data class UserPreferencesLayoutConfig(
    val titleText: String = "",
    val descriptionText: String = "",
    val list: List<UserPreferenceSetting> = listOf()
) : Serializable
