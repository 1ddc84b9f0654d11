/*
 * Describes a class's analytics fields. ClassInfoMaps turns them into a key map, prefixing
 * difficulty, cook time and ingredient count and rendering the two boolean flags as yes or no.
 */
package com.veltavo.fnplus.shared.analytics.protocols

import com.veltavo.fnplus.shared.analytics.AnalyticsKey

interface ClassInfoProtocol {
    val talentName: String
    val difficulty: String
    val hasVideo: Boolean
    val hasSxS: Boolean
    val classTitle: String
    val cookTime: String
    val ingredientCount: Int

    fun getClassData(): Map<AnalyticsKey, String>

    object ClassInfoMaps {
        // All fields are non-null, so no defaults are needed: difficulty "easy" becomes
        // "difficulty|easy", and 7 ingredients become "ingredientcount|7".
        fun ClassInfoProtocol.classInfoToKeyMap(): Map<AnalyticsKey, String> = mapOf(
            AnalyticsKey.ClassTitle to classTitle,
            AnalyticsKey.TalentName to talentName,
            AnalyticsKey.ContentDifficulty to "difficulty|$difficulty",
            AnalyticsKey.ContentHasVideo to BaseAnalyticsProtocol.booleanToYesNo(hasVideo),
            AnalyticsKey.ContentHasSxS to BaseAnalyticsProtocol.booleanToYesNo(hasSxS),
            AnalyticsKey.ClassCookTime to "cooktime|$cookTime",
            AnalyticsKey.ClassIngredientCount to "ingredientcount|$ingredientCount"
        )
    }
}
