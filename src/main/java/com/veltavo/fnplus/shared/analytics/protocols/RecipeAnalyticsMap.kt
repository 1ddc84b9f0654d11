/*
 * Turns a recipe's nullable descriptive values into a map from AnalyticsKey to non-null strings.
 * Implementers supply only the property values, and the analyticsMap getter reads all of them on
 * each access. Each value is formatted in one of three ways: text passes through with null as an
 * empty string, some values get a label and a pipe, and numeric and flag values go to helpers on
 * BaseAnalyticsProtocol. No state is kept between reads.
 */
package com.veltavo.fnplus.shared.analytics.protocols

import com.veltavo.fnplus.shared.analytics.AnalyticsKey

/**
 * Has no data() override and does not extend BaseAnalyticsProtocol, so its only output is
 * analyticsMap. It uses BaseAnalyticsProtocol only by name, to reach the formatting helpers in the
 * getter.
 */
interface RecipeAnalyticsMap{
    /**
     * Every value may be null. Access type is a Boolean here, while the video flag, nutrition
     * flag, prep time and cook time are Int.
     */
    val originalPublishDate: String?
    val contentTags: String?
    val contentAccessType: Boolean?
    val contentDifficulty: String?
    val contentStarRating: Double?
    val contentHasVideo: Int?
    val contentHasSxS: String?
    val contentReviewCount: Int?
    val latestPublishDate: String?
    val recipeTitle: String?
    val recipeAssetID: String?
    val recipeDish: String?
    val recipeMainIngredient: String?
    val recipeIngredientCount: Int?
    val recipeHasNutritionInfo: Int?
    val recipeMealType: String?
    val recipeMealPart: String?
    val recipeTechnique: String?
    val recipeCuisine: String?
    val recipePrepTime: Int?
    val recipeCookTime: Int?
    val contentRatingsScore: String?
    val recipeNutrition: String?
    val recipeOccasions: String?
    val recipeTaste: String?
    val talentName: String?

    val analyticsMap : Map<AnalyticsKey,String>
        get() {
            // A new read-only map is built on every access, with one entry per declared property
            // and no null values. Labelled values keep their prefix only when present:
            // contentDifficulty "easy" gives "difficulty|easy", and null gives "" rather than
            // "difficulty|". The ingredient count and nutrition flag always carry their prefix, so
            // a null count yields "ingredientcount|0".
            return mapOf(
                    AnalyticsKey.RecipeAssetID to (recipeAssetID.orEmpty()),
                    AnalyticsKey.RecipeTitle to (recipeTitle.orEmpty()),
                    AnalyticsKey.TalentName to (talentName.orEmpty()),
                    AnalyticsKey.ContentDifficulty to contentDifficulty?.let { "difficulty|${it}" }.orEmpty(),
                    AnalyticsKey.ContentReviewCount to contentReviewCount?.toString().orEmpty(),
                    AnalyticsKey.ContentStarRating to contentStarRating?.let { BaseAnalyticsProtocol.formatRating(it) }.orEmpty(),
                    AnalyticsKey.ContentHasVideo to BaseAnalyticsProtocol.countToYesNo(contentHasVideo),
                    AnalyticsKey.ContentHasSxS to BaseAnalyticsProtocol.nonNullToYesNo(contentHasSxS),
                    AnalyticsKey.RecipeCookTime to recipeCookTime?.let{"cooktime|${it}"}.orEmpty(),
                    AnalyticsKey.RecipeIngredientCount to "ingredientcount|${(recipeIngredientCount ?: "0")}",
                    AnalyticsKey.RecipeHasNutritionInfo to "hasnutritioninfo|${(BaseAnalyticsProtocol.countToYesNo(recipeHasNutritionInfo))}",
                    AnalyticsKey.ContentRatingsScore to contentRatingsScore.orEmpty(),
                    AnalyticsKey.ContentAccessType to BaseAnalyticsProtocol.lockStatus(contentAccessType).orEmpty(),
                    AnalyticsKey.LatestPublishDate to latestPublishDate.orEmpty(),
                    AnalyticsKey.OriginalPublishDate to originalPublishDate.orEmpty(),
                    AnalyticsKey.ContentTags to contentTags.orEmpty(),
                    AnalyticsKey.RecipeDish to recipeDish.orEmpty(),
                    AnalyticsKey.RecipeMainIngredient to recipeMainIngredient.orEmpty(),
                    AnalyticsKey.RecipeMealType to recipeMealType.orEmpty(),
                    AnalyticsKey.RecipeMealPart to recipeMealPart.orEmpty(),
                    AnalyticsKey.RecipeTechnique to recipeTechnique.orEmpty(),
                    AnalyticsKey.RecipeCuisine to recipeCuisine.orEmpty(),
                    AnalyticsKey.RecipePrepTime to recipePrepTime?.let{"preptime|${it}"}.orEmpty(),
                    AnalyticsKey.RecipeNutrition to recipeNutrition.orEmpty(),
                    AnalyticsKey.RecipeOccasions to recipeOccasions.orEmpty(),
                    AnalyticsKey.RecipeTaste to recipeTaste.orEmpty()
            )
        }
}
