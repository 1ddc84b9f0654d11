/*
 * Extends BaseAnalyticsProtocol with a recipe's descriptive values and emits them in two parallel
 * forms. data() adds them under plain string keys to the map the base returns, and analyticsMap
 * builds a separate mutable map keyed by AnalyticsKey. Both apply the same null defaults and
 * "label|" prefixes, so a new property has to go into both to keep them in step. smActionType is
 * added last, and only when non-null.
 */
package com.veltavo.fnplus.shared.analytics.protocols

import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import java.util.HashMap

interface RecipeProtocol2: BaseAnalyticsProtocol {
    /**
     * The types differ from RecipeAnalyticsMap: access type, review count, times and the nutrition
     * flag are strings, the two ratings are Float, and the video and step-by-step flags are
     * Boolean.
     */
    val contentTags: String?
    val contentAccessType: String?
    val contentDifficulty: String?
    val contentRatingsScore: Float?
    val contentHasVideo: Boolean?
    val contentHasSxS: Boolean?
    val contentSxSProgress: String?
    val contentTotalStepCount : Int?
    val contentCurrentStepCount : Int?
    val contentReviewCount: String?
    val contentStarRating: Float?
    val latestPublishDate: String?
    val originalPublishDate: String?
    val recipeTitle: String?
    val recipeAssetID: String?
    val recipeDish: String?
    val recipeMainIngredient: String?
    val recipeIngredientCount: Int?
    val recipeMealType: String?
    val recipeTechnique: String?
    val recipeCuisine: String?
    val recipePrepTime: String?
    val recipeCookTime: String?
    val recipeNutrition: String?
    val recipeHasNutritionInfo: String?
    val recipeOccasions: String?
    val recipeTaste: String?
    val talentName: String?
    val smActionType : String?

    override fun data(): HashMap<String, Any> {
        // Starts from the base protocol's map, so any base entry with the same key is overwritten
        // below.
        val hashMap = super.data()
        hashMap["recipeAssetID"] = recipeAssetID ?: ""
        hashMap["recipeTitle"] = recipeTitle ?: ""
        hashMap["talentName"] = talentName ?: ""
        // The prefix is always written, even for null: "medium" gives "difficulty|medium", and
        // null gives "difficulty|". Cook time and prep time follow the same pattern.
        hashMap["contentDifficulty"] = "difficulty|" + (contentDifficulty ?: "")
        hashMap["contentReviewCount"] = contentReviewCount ?: ""
        // toString() on a nullable Float yields the text "null" when absent, so 4.5 gives "4.5"
        // and null gives "null". The ratings score and SxS progress behave the same way.
        hashMap["contentStarRating"] = contentStarRating.toString()
        // or(false) leaves a present Boolean unchanged and ?. skips it on null, so the stored text
        // is "true", "false" or "null".
        hashMap["contentHasVideo"] = contentHasVideo?.or(false).toString()
        hashMap["contentHasSxS"] = contentHasSxS?.or(false).toString()
        hashMap["recipeCookTime"] = "cooktime|" + (recipeCookTime ?: "")
        // The "0" fallback applies only inside the concatenation: 12 gives "ingredientcount|12",
        // and null gives "ingredientcount|0".
        hashMap["recipeIngredientCount"] = "ingredientcount|" + (recipeIngredientCount ?: "0")
        hashMap["recipeHasNutritionInfo"] = "hasnutritioninfo|" + (recipeHasNutritionInfo ?: "no")
        // Int.or(0) is a bitwise or, so a present count is kept as is (7 gives "7"), and null
        // gives "null".
        hashMap["contentTotalStepCount"] = contentTotalStepCount?.or(0).toString()
        hashMap["contentCurrentStepCount"] = contentCurrentStepCount?.or(0).toString()
        hashMap["contentRatingsScore"] = contentRatingsScore.toString()
        hashMap["contentSxSProgress"] = contentSxSProgress.toString()
        hashMap["contentAccessType"] = contentAccessType ?: ""
        hashMap["latestPublishDate"] = latestPublishDate ?: ""
        hashMap["originalPublishDate"] = originalPublishDate ?: ""
        hashMap["contentTags"] = contentTags ?: ""
        hashMap["recipeDish"] = recipeDish ?: ""
        hashMap["recipeMainIngredient"] = recipeMainIngredient ?: ""
        hashMap["recipeMealType"] = recipeMealType ?: ""
        hashMap["recipeTechnique"] = recipeTechnique ?: ""
        hashMap["recipeCuisine"] = recipeCuisine ?: ""
        hashMap["recipePrepTime"] = "preptime|" + (recipePrepTime ?: "")
        hashMap["recipeNutrition"] = recipeNutrition ?: ""
        hashMap["recipeOccasions"] = recipeOccasions ?: ""
        hashMap["recipeTaste"] = recipeTaste ?: ""
        // The elvis is still required because an interface property cannot be smart-cast after the
        // null check; its getter may return a different value on the next read.
        if (smActionType != null) {
            hashMap["smActionType"] = smActionType ?: ""
        }
        return hashMap
    }

    /**
     * Holds the same values and defaults as data(), keyed by AnalyticsKey. It is recomputed on
     * every read because the getter has no backing field.
     */
    val analyticsMap : Map<AnalyticsKey,String>
        get() {
            // hashMapOf yields a mutable map, which the optional entry below needs in order to
            // compile.
            val map = hashMapOf(
                    AnalyticsKey.RecipeAssetID to (recipeAssetID ?: ""),
                    AnalyticsKey.RecipeTitle to (recipeTitle ?: ""),
                    AnalyticsKey.TalentName to (talentName ?: ""),
                    AnalyticsKey.ContentDifficulty to "difficulty|${(contentDifficulty ?: "")}",
                    AnalyticsKey.ContentReviewCount to (contentReviewCount ?: ""),
                    AnalyticsKey.ContentStarRating to (contentStarRating.toString()),
                    AnalyticsKey.ContentHasVideo to (contentHasVideo?.or(false).toString()),
                    AnalyticsKey.ContentHasSxS to (contentHasSxS?.or(false).toString()),
                    AnalyticsKey.RecipeCookTime to "cooktime|${(recipeCookTime ?: "")}",
                    AnalyticsKey.RecipeIngredientCount to "ingredientcount|${(recipeIngredientCount ?: "0")}",
                    AnalyticsKey.RecipeHasNutritionInfo to "hasnutritioninfo|${(recipeHasNutritionInfo ?: "no")}",
                    AnalyticsKey.ContentTotalStepCount to (contentTotalStepCount?.or(0)).toString(),
                    AnalyticsKey.ContentCurrentStepCount to (contentCurrentStepCount?.or(0)).toString(),
                    AnalyticsKey.ContentRatingsScore to (contentRatingsScore.toString()),
                    AnalyticsKey.ContentSxSProgress to (contentSxSProgress.toString()),
                    AnalyticsKey.ContentAccessType to (contentAccessType ?: ""),
                    AnalyticsKey.LatestPublishDate to (latestPublishDate ?: ""),
                    AnalyticsKey.OriginalPublishDate to (originalPublishDate ?: ""),
                    AnalyticsKey.ContentTags to (contentTags ?: ""),
                    AnalyticsKey.RecipeDish to (recipeDish ?: ""),
                    AnalyticsKey.RecipeMainIngredient to (recipeMainIngredient ?: ""),
                    AnalyticsKey.RecipeMealType to (recipeMealType ?: ""),
                    AnalyticsKey.RecipeTechnique to (recipeTechnique ?: ""),
                    AnalyticsKey.RecipeCuisine to (recipeCuisine ?: ""),
                    AnalyticsKey.RecipePrepTime to "preptime|${(recipePrepTime ?: "")}",
                    AnalyticsKey.RecipeNutrition to (recipeNutrition ?: ""),
                    AnalyticsKey.RecipeOccasions to (recipeOccasions ?: ""),
                    AnalyticsKey.RecipeTaste to (recipeTaste ?: "")
            )
            // SmActionType is present only when a value exists, so consumers must not expect the
            // key every time.
            if (smActionType != null) {
                map[AnalyticsKey.SmActionType] = smActionType ?: ""
            }
            return map
        }
}
