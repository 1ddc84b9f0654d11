/*
 * Builds a read-only AnalyticsKey map for a content item from eleven interface properties. Text
 * fields pass through with null as an empty string, numbers are stringified or given a label
 * prefix, and yes/no flags go through BaseAnalyticsProtocol helpers.
 */
package com.veltavo.fnplus.shared.analytics.protocols

import com.veltavo.fnplus.shared.analytics.AnalyticsKey

interface ContentProtocol {

    val title: String?

    val talentName: String?

    val reviewCount: Int?

    val starRating: Double?

    val hasVideo: Int?

    val hasSxS: String?

    val cookTime: Int?

    val ingredientCount: Int?

    val hasNutritionInfo: Int?

    val mealType: String?

    val difficulty: String?

    val analyticsMap: Map<AnalyticsKey, String>

    object ContentProtocolMap {

        fun buildAnalytics(protocol: ContentProtocol): Map<AnalyticsKey, String> {
            // Null handling differs by prefix: cookTime 25 gives "cooktime|25" but null gives "".
            // A null ingredientCount gives "ingredientcount|0", and hasNutritionInfo always
            // carries "hasnutritioninfo|". hasVideo goes to countToYesNo as the raw Int, and
            // hasSxS goes to nonNullToYesNo as the raw String.
            return mapOf(
                AnalyticsKey.RecipeTitle to (protocol.title.orEmpty()),
                AnalyticsKey.TalentName to (protocol.talentName.orEmpty()),
                AnalyticsKey.ContentDifficulty to (protocol.difficulty?.let { "difficulty|$it" }.orEmpty()),
                AnalyticsKey.ContentReviewCount to (protocol.reviewCount?.toString().orEmpty()),
                AnalyticsKey.ContentStarRating to (protocol.starRating?.let { BaseAnalyticsProtocol.formatRating(it) }.orEmpty()),
                AnalyticsKey.ContentHasVideo to BaseAnalyticsProtocol.countToYesNo(protocol.hasVideo),
                AnalyticsKey.ContentHasSxS to BaseAnalyticsProtocol.nonNullToYesNo(protocol.hasSxS),
                AnalyticsKey.RecipeCookTime to (protocol.cookTime?.let { "cooktime|$it" }.orEmpty()),
                AnalyticsKey.RecipeIngredientCount to "ingredientcount|${protocol.ingredientCount ?: 0}",
                AnalyticsKey.RecipeHasNutritionInfo to "hasnutritioninfo|${BaseAnalyticsProtocol.countToYesNo(protocol.hasNutritionInfo)}",
                AnalyticsKey.RecipeMealType to (protocol.mealType.orEmpty())
            )
        }
    }
}
