/*
 * Carries the recipe-detail analytics values that RecipeProtocol2 requires, plus recipeMealPart,
 * which is not an override. Every value is optional and null by default. The secondary constructor
 * fills most of them from one CollectionItem together with page and link data, so a provider can
 * be built straight from a recipe item. Fields it does not set, such as cuisine, tags or publish
 * dates, stay null. contentSxSProgress is the only var, so it can be changed after construction.
 */
package com.veltavo.fnplus.shared.analytics.providers

import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.protocols.RecipeProtocol2
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.isNull
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero

data class CommonRecipeDetailAnalyticsProvider(
    override val contentExtras: AnalyticsPageData? = null,
    override val action: String? = null,
    override val recipeAssetID: String? = null,
    override val recipeTitle: String? = null,
    override val talentName: String? = null,
    override val contentDifficulty: String? = null,
    override val contentReviewCount: String? = null,
    override val contentStarRating: Float? = null,
    override val contentHasVideo: Boolean? = null,
    override val contentHasSxS: Boolean? = null,
    override val recipeCookTime: String? = null,
    override val recipeIngredientCount: Int? = null,
    override val recipeHasNutritionInfo: String? = null,
    override val contentTotalStepCount: Int? = null,
    override val contentCurrentStepCount: Int? = null,
    override var contentSxSProgress: String? = null,
    override val contentRatingsScore: Float? = null,
    override val contentAccessType: String? = null,
    override val latestPublishDate: String? = null,
    override val originalPublishDate: String? = null,
    override val contentTags: String? = null,
    override val recipeDish: String? = null,
    override val recipeMainIngredient: String? = null,
    override val recipeMealType: String? = null,
    val recipeMealPart: String? = null,
    override val recipeTechnique: String? = null,
    override val recipeCuisine: String? = null,
    override val recipePrepTime: String? = null,
    override val recipeNutrition: String? = null,
    override val recipeOccasions: String? = null,
    override val recipeTaste: String? = null,
    override val classExtras: AnalyticsLinkData? = null,
    override val smActionType: String? = null
) : RecipeProtocol2 {
    // Maps one CollectionItem onto the primary constructor. Each has-flag is the negation of
    // isNull, applied to the video and to the step-by-step link href. Counts come from the sizes
    // of ingredientGroups and directionGroups, passed through valueOrZero. Cook time, prep time
    // and review count become text. Nutrition presence becomes "yes" or "no", and
    // contentCurrentStepCount starts at 0. For example, an item with 3 direction groups and a
    // nutritionInfo object gives contentTotalStepCount 3 and recipeHasNutritionInfo "yes".
    constructor(
        pageData: AnalyticsPageData?,
        link: AnalyticsLinkData?,
        action: String?,
        item: CollectionItem,
        smActionType: String? = null
    ) : this(
        contentExtras = pageData,
        action = action,
        recipeAssetID = item.assetId,
        recipeTitle = item.title,
        talentName = item.talentName,
        contentDifficulty = item.difficulty,
        contentReviewCount = "${item.reviewCount}",
        contentStarRating = item.rating?.toFloat(),
        contentHasVideo = !item.video.isNull(),
        contentHasSxS = !item.links?.stepByStepUrl?.href.isNull(),
        recipeCookTime = "${item.cookTime.valueOrZero()}",
        recipeIngredientCount = item.ingredientGroups?.size.valueOrZero(),
        recipeHasNutritionInfo = if (item.nutritionInfo == null) "no" else "yes",
        contentTotalStepCount = item.directionGroups?.size.valueOrZero(),
        contentCurrentStepCount = 0,
        recipePrepTime = "${item.prepTime.valueOrZero()}",
        classExtras = link,
        smActionType = smActionType
    )
}
