/*
 * Turns the two GraphQL preference responses into one UserPreferencesModel, so the screens see
 * diets and allergies the same way whichever query produced them. Both methods map each entry
 * field by field and follow the same null rules.
 */
package com.fenbevex.android.foodnetwork.activities.preferences

import com.veltavo.fnplus.shared.network.v1.GetPreferenceSettingsQuery
import com.veltavo.fnplus.shared.network.v1.UserPreferenceSettingsQuery

class PreferencesMapper(
) {
    /**
     * A null list becomes an empty list. A null entry becomes a setting whose id, name and image
     * URL are all null, so the number of entries is kept.
     */
    fun fromGetPreferenceSettings(dto: GetPreferenceSettingsQuery.PreferenceSettings): UserPreferencesModel {
        return UserPreferencesModel(
            diets = dto.diets?.map {
                UserPreferenceSetting(
                    id = it?.id,
                    name = it?.name,
                    imageUrl = it?.image?.url
                )
            } ?: listOf(),
            allergies = dto.allergies?.map {
                UserPreferenceSetting(
                    id = it?.id,
                    name = it?.name,
                    imageUrl = it?.image?.url
                )
            } ?: listOf()
        )
    }

    /**
     * Same mapping as fromGetPreferenceSettings, applied to the user's own saved choices.
     */
    fun fromUserPreferences(dto: UserPreferenceSettingsQuery.UserPreferences): UserPreferencesModel {
        return UserPreferencesModel(
            diets = dto.diets?.map {
                UserPreferenceSetting(
                    id = it?.id,
                    name = it?.name,
                    imageUrl = it?.image?.url
                )
            } ?: listOf(),
            allergies = dto.allergies?.map {
                UserPreferenceSetting(
                    id = it?.id,
                    name = it?.name,
                    imageUrl = it?.image?.url
                )
            } ?: listOf()
        )
    }
}
