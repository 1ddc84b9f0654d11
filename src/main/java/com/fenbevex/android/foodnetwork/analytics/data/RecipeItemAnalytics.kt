/*
 * Adapts a CollectionItem to RecipeAnalyticsMap by copying or converting its fields into
 * properties once, when the adapter is built. Interface properties with no source in the item are
 * fixed at null, and so are several extra public properties. The other extras, subtitle, enabled
 * and servings, come from the item but are not part of the interface.
 */
package com.fenbevex.android.foodnetwork.analytics.data

import com.veltavo.fnplus.shared.analytics.protocols.RecipeAnalyticsMap
import com.veltavo.fnplus.shared.network.dto.CollectionItem

/**
 * Adapter over [CollectionItem] implementing [RecipeAnalyticsMap].
 *
 * Recipe fields (id, title, chef, counts, times) are read from the DTO; the remaining content
 * fields are left null.
 */
class RecipeItemAnalytics(
    recipeItem: CollectionItem
) : RecipeAnalyticsMap {

    override val recipeTitle: String? = recipeItem.title
    override val talentName: String? = recipeItem.talentName
    val recipeSubtitle: String? = recipeItem.subtitle
    override val contentDifficulty: String? = recipeItem.difficulty
    override val contentReviewCount: Int? = recipeItem.reviewCount
    override val contentStarRating: Double? = recipeItem.rating
    /**
     * The boolean hasVideo is reported as 1 or 0, never null.
     */
    override val contentHasVideo: Int? = if (recipeItem.hasVideo) 1 else 0
    override val contentHasSxS: String? = recipeItem.links?.stepByStepUrl?.href
    override val recipeCookTime: Int? = recipeItem.cookTime
    /**
     * Sums each group's ingredient list size, counting a null list as 0, so groups of 3, null and
     * 5 give 8; a null group list gives null.
     */
    override val recipeIngredientCount: Int? = recipeItem.ingredientGroups?.sumOf { it.ingredients?.size ?: 0 }
    /**
     * Holds the nutrition list's size, so 4 entries give 4 and a missing list gives null.
     */
    override val recipeHasNutritionInfo: Int? = recipeItem.nutritionInfo?.size
    val contentSiteSection: String? = null

    // A missing flag counts as enabled; only an explicit false disables it.
    val contentEnabled: Boolean? = recipeItem.enabled != false
    val contentSubSection: String? = null
    val contentPageType: String? = null
    val pageName: String? = null
    val contentLanguage: String? = null
    val contentChannel: String? = null
    val contentCategory: String? = null
    val contentTag: String? = null
    val contentAuthor: String? = null
    val contentId: String? = null
    /**
     * Servings arrive as text; "4" becomes 4, while text that is not a plain integer, such as
     * "4-6", becomes null.
     */
    val recipeServings: Int? = recipeItem.servings?.toIntOrNull()
    val contentGenre: String? = null
    val contentSource: String? = null
    val contentFormat: String? = null
    override val recipeAssetID: String? = recipeItem.id
    override val recipePrepTime: Int? = recipeItem.prepTime
    override val originalPublishDate: String? = null
    override val latestPublishDate: String? = null
    override val contentTags: String? = null
    override val contentAccessType: Boolean? = null
    override val contentRatingsScore: String? = null
    override val recipeDish: String? = null
    override val recipeMainIngredient: String? = null
    override val recipeMealType: String? = null
    override val recipeMealPart: String? = null
    override val recipeTechnique: String? = null
    override val recipeCuisine: String? = null
    override val recipeNutrition: String? = null
    override val recipeOccasions: String? = null
    override val recipeTaste: String? = null
}
