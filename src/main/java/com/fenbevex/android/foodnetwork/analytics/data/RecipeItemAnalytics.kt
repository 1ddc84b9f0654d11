package com.fenbevex.android.foodnetwork.analytics.data

import com.veltavo.fnplus.shared.analytics.protocols.RecipeAnalyticsMap
import com.veltavo.fnplus.shared.network.dto.CollectionItem

/**
 * Adapter over [CollectionItem] implementing [RecipeAnalyticsMap].
 *
 * Recipe fields are read from the DTO; the remaining content fields are left null.
 */
class RecipeItemAnalytics(
    recipeItem: CollectionItem
) : RecipeAnalyticsMap {

    override val recipeTitle: String? = recipeItem.title
    override val talentName: String? = recipeItem.talentName
    override val recipeSubtitle: String? = recipeItem.subtitle
    override val contentDifficulty: String? = recipeItem.difficulty
    override val contentReviewCount: Int? = recipeItem.reviewCount
    override val contentStarRating: Double? = recipeItem.rating
    override val contentHasVideo: Int? = recipeItem.hasVideo
    /**
     * Holds the step-by-step href itself; null when either links or stepByStep is absent.
     */
    override val contentHasSxS: String? = recipeItem.links?.stepByStep?.href
    override val recipeCookTime: Int? = recipeItem.cookTime
    /**
     * Sums ingredients across groups, counting a group with null ingredients as 0; e.g. groups of
     * 3, null and 4 give 7. Null when there are no groups, 0 for an empty group list.
     */
    override val recipeIngredientCount: Int? = recipeItem.ingredientGroups?.sumOf { it.ingredients?.size ?: 0 }
    /**
     * The size of the nutrition list, so it can exceed 1; null when the list is absent.
     */
    override val recipeHasNutritionInfo: Int? = recipeItem.nutritionInfo?.size
    override val contentSiteSection: String? = null

    // A missing flag counts as enabled; only an explicit false disables it.
    override val contentEnabled: Boolean? = recipeItem.enabled != false
    override val contentSubSection: String? = null
    override val contentPageType: String? = null
    override val pageName: String? = null
    override val contentLanguage: String? = null
    override val contentChannel: String? = null
    override val contentCategory: String? = null
    override val contentTag: String? = null
    override val contentAuthor: String? = null
    override val contentId: String? = null
    override val recipeServings: Int? = recipeItem.servings
    override val contentGenre: String? = null
    override val contentSource: String? = null
    override val contentFormat: String? = null
}
