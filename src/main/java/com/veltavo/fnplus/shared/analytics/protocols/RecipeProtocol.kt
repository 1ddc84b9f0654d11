/*
 * Builds a read-only analytics map for a recipe, with one AnalyticsKey entry for each of sixteen
 * properties. Descriptive text such as dish, cuisine or taste passes through with null as an empty
 * string, while difficulty and the numeric times and counts get a lowercase label prefix.
 */
package com.veltavo.fnplus.shared.analytics.protocols

import com.veltavo.fnplus.shared.analytics.AnalyticsKey

interface RecipeProtocol {

    val title: String?

    val talentName: String?

    val difficulty: String?

    val cookTime: Int?

    val ingredientCount: Int?

    val hasNutritionInfo: Int?

    val dish: String?

    val mainIngredient: String?

    val mealType: String?

    val mealPart: String?

    val technique: String?

    val cuisine: String?

    val prepTime: Int?

    val nutrition: String?

    val occasions: String?

    val taste: String?

    val analyticsMap: Map<AnalyticsKey, String>

    object RecipeProtocolMap {

        // Null handling differs by field: cookTime and prepTime give "" when null but
        // "cooktime|30" or "preptime|10" when set. ingredientCount always carries its prefix, with
        // null counted as 0. hasNutritionInfo always gets "hasnutritioninfo|" before the
        // countToYesNo result. The difficulty, cook time, ingredient and nutrition entries are
        // built exactly as in ContentProtocolMap.
        fun buildAnalytics(protocol: RecipeProtocol): Map<AnalyticsKey, String> {
            return mapOf(
                AnalyticsKey.RecipeTitle to (protocol.title.orEmpty()),
                AnalyticsKey.TalentName to (protocol.talentName.orEmpty()),
                AnalyticsKey.ContentDifficulty to (protocol.difficulty?.let { "difficulty|$it" }.orEmpty()),
                AnalyticsKey.RecipeCookTime to (protocol.cookTime?.let { "cooktime|$it" }.orEmpty()),
                AnalyticsKey.RecipeIngredientCount to "ingredientcount|${protocol.ingredientCount ?: 0}",
                AnalyticsKey.RecipeHasNutritionInfo to "hasnutritioninfo|${BaseAnalyticsProtocol.countToYesNo(protocol.hasNutritionInfo)}",
                AnalyticsKey.RecipeDish to (protocol.dish.orEmpty()),
                AnalyticsKey.RecipeMainIngredient to (protocol.mainIngredient.orEmpty()),
                AnalyticsKey.RecipeMealType to (protocol.mealType.orEmpty()),
                AnalyticsKey.RecipeMealPart to (protocol.mealPart.orEmpty()),
                AnalyticsKey.RecipeTechnique to (protocol.technique.orEmpty()),
                AnalyticsKey.RecipeCuisine to (protocol.cuisine.orEmpty()),
                AnalyticsKey.RecipePrepTime to (protocol.prepTime?.let { "preptime|$it" }.orEmpty()),
                AnalyticsKey.RecipeNutrition to (protocol.nutrition.orEmpty()),
                AnalyticsKey.RecipeOccasions to (protocol.occasions.orEmpty()),
                AnalyticsKey.RecipeTaste to (protocol.taste.orEmpty())
            )
        }
    }
}
