package com.fenbevex.android.foodnetwork.analytics.data

import com.veltavo.fnplus.shared.analytics.protocols.ContentProtocol
import com.veltavo.fnplus.shared.network.dto.CollectionItem

/**
 * Recipe analytics data implementing [ContentProtocol], built either from
 * explicit values or from a [CollectionItem].
 */
class RecipeDataAnalytics(
    private val recipeTitle: String?,
    private val talentName: String?,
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
     * Derives fields the same way as RecipeItemAnalytics. For example, ingredient groups of 2 and
     * 5 give a count of 7. A CollectionItem carries no meal type, so recipeMealType is always null
     * on this path.
     */
    constructor(item: CollectionItem) : this(
        recipeTitle = item.title,
        talentName = item.talentName,
        contentDifficulty = item.difficulty,
        contentReviewCount = item.reviewCount,
        contentStarRating = item.rating,
        contentHasVideo = item.hasVideo,
        contentHasSxS = item.links?.stepByStep?.href,
        recipeCookTime = item.cookTime,
        recipeIngredientCount = item.ingredientGroups?.sumOf { it.ingredients?.size ?: 0 },
        recipeHasNutritionInfo = item.nutritionInfo?.size,
        recipeMealType = null
    )

    override fun getTalentName(): String? = talentName
    override fun getContentDifficulty(): String? = contentDifficulty
    override fun getContentReviewCount(): Int? = contentReviewCount
    override fun getContentStarRating(): Double? = contentStarRating
    override fun getContentHasVideo(): Int? = contentHasVideo
    override fun getContentHasSxS(): String? = contentHasSxS
    override fun getRecipeCookTime(): Int? = recipeCookTime
    override fun getRecipeIngredientCount(): Int? = recipeIngredientCount
    /**
     * A count of nutrition entries rather than a 0/1 value; null when the item had none.
     */
    override fun getRecipeHasNutritionInfo(): Int? = recipeHasNutritionInfo
    override fun getRecipeTitle(): String? = recipeTitle
    override fun getRecipeMealType(): String? = recipeMealType
}
