/*
 * Carries one recipe's analytics values and exposes them through the ContentProtocol properties,
 * each override getter returning the matching private constructor field under the protocol's name.
 * The values are either passed in directly or derived from a CollectionItem by the secondary
 * constructor. Reading analyticsMap passes this object to ContentProtocolMap.buildAnalytics, which
 * builds the map from it.
 */
package com.fenbevex.android.foodnetwork.analytics.data

import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.protocols.ContentProtocol
import com.veltavo.fnplus.shared.network.dto.CollectionItem

/**
 * Recipe analytics data implementing [ContentProtocol], built either from
 * explicit values or from a [CollectionItem].
 */
class RecipeDataAnalytics(
    private val recipeTitle: String?,
    override val talentName: String?,
    private val contentDifficulty: String?,
    private val contentReviewCount: Int?,
    private val contentStarRating: Double?,
    private val contentHasVideo: Int?,
    private val contentHasSxS: String?,
    private val recipeCookTime: Int?,
    private val recipeIngredientCount: Int?,
    private val recipeHasNutritionInfo: Int?,
    private val recipeMealType: String?
) : ContentProtocol {

    /**
     * hasVideo becomes 1 or 0. Ingredient groups with a null list add 0, so groups of 3, null and
     * 5 give 8, while a null group list leaves the count null. hasNutritionInfo is the nutrition
     * list's size (4 entries give 4), not a 0/1 flag, and mealType is always null on this path.
     */
    constructor(item: CollectionItem) : this(
        recipeTitle = item.title,
        talentName = item.talentName,
        contentDifficulty = item.difficulty,
        contentReviewCount = item.reviewCount,
        contentStarRating = item.rating,
        contentHasVideo = if (item.hasVideo) 1 else 0,
        contentHasSxS = item.links?.stepByStepUrl?.href,
        recipeCookTime = item.cookTime,
        recipeIngredientCount = item.ingredientGroups?.sumOf { it.ingredients?.size ?: 0 },
        recipeHasNutritionInfo = item.nutritionInfo?.size,
        recipeMealType = null
    )

    /**
     * Rebuilt on every read, since the getter calls buildAnalytics again each time.
     */
    override val analyticsMap: Map<AnalyticsKey, String>
        get() = ContentProtocol.ContentProtocolMap.buildAnalytics(this)
    override val difficulty: String? get() = contentDifficulty
    override val reviewCount: Int? get() = contentReviewCount
    override val starRating: Double? get() = contentStarRating
    override val hasVideo: Int? get() = contentHasVideo
    override val hasSxS: String? get() = contentHasSxS
    override val cookTime: Int? get() = recipeCookTime
    override val ingredientCount: Int? get() = recipeIngredientCount
    override val hasNutritionInfo: Int? get() = recipeHasNutritionInfo
    override val title: String? get() = recipeTitle
    override val mealType: String? get() = recipeMealType
}
