package com.fenbevex.android.foodnetwork.activities.recipe.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.protocols.RecipeProtocol
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.isNull
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero

/**
 * Analytics values for one recipe, read through the RecipeProtocol accessors below. The secondary
 * constructor derives them from a CollectionItem. The video and step-by-step flags are true when
 * the item has a video or a step-by-step link href. The nutrition flag is "yes" or "no". The
 * ingredient and step counts are the sizes of the ingredient and direction group lists, and the
 * current step starts at 0. Ratings score, access type, publish dates, dish, main ingredient, meal
 * type and part, technique, cuisine, nutrition, occasions, taste and step-by-step progress are all
 * null. If recipe.reviewCount is null, the string template stores the text "null".
 */
class RecipeDetailsAnalyticsProvider(
    val pageData: AnalyticsPageData?,
    override val action: String?,

    /**
     * AssetID
     * Episode assetID / Recipe Id
     */
    val recipeAssetID: String?,

    /**
     * Page Name
     */
    val recipeTitle: String?,

    /**
     * Talent
     */
    val talentName: String?,

    /**
     * Difficulty
     */
    val contentDifficulty: String?,

    /**
     * Review Count
     */
    val contentReviewCount: String?,

    /**
     * Star Rating
     */
    val contentStarRating: Float?,

    /**
     * has video Y/N
     */
    val contentHasVideo: Boolean?,

    /**
     * has sxs Y/N
     */
    val contentHasSxS: Boolean?,

    /**
     * Cook Time
     */
    val recipeCookTime: String?,

    /**
     * Number of ingredient groups
     */
    val recipeIngredientCount: Int?,

    /**
     * Nutrition Information, "yes" or "no"
     */
    val recipeHasNutritionInfo: String?,

    /**
     * Number of direction groups
     */
    val contentTotalStepCount: Int?,

    /**
     * to keep track of step swipes
     */
    val contentCurrentStepCount: Int,

    /**
     * Step-by-step progress
     */
    var contentSxSProgress: String?,

    /**
     * Ratings score
     */
    val contentRatingsScore: Float?,

    /**
     * Recipe Location: premium or basic
     */
    val contentAccessType: String?,

    val latestPublishDate: String?,

    val originalPublishDate: String?,

    /**
     * Tags
     */
    val contentTags: String?,

    /**
     * Dishes
     */
    val recipeDish: String?,

    /**
     * Main Ingredient
     */
    val recipeMainIngredient: String?,

    /**
     * Meal Type
     */
    val recipeMealType: String?,

    /**
     * Meal Part
     */
    val recipeMealPart: String?,

    /**
     * Techniques
     */
    val recipeTechnique: String?,

    /**
     * Cuisine
     */
    val recipeCuisine: String?,

    /**
     * Prep Time
     */
    val recipePrepTime: String?,

    /**
     * Nutrition
     */
    val recipeNutrition: String?,

    /**
     * Occasions
     */
    val recipeOccasions: String?,

    /**
     * Taste
     */
    val recipeTaste: String?,

    val link: AnalyticsLinkData?,

    /**
     * The action type of the module that triggered the request.
     */
    val smActionType: String?
) : RecipeProtocol {

    /**
     * Builds the analytics values from a recipe item.
     */
    constructor(
        pageData: AnalyticsPageData?,
        link: AnalyticsLinkData?,
        action: String?,
        recipe: CollectionItem,
        smActionType: String? = null
    ) : this(
        pageData = pageData,
        action = action,
        recipeAssetID = recipe.id,
        recipeTitle = recipe.name,
        talentName = recipe.talentName,
        contentDifficulty = recipe.difficulty,
        contentReviewCount = "${recipe.reviewCount}",
        contentStarRating = recipe.rating?.toFloat(),
        contentHasVideo = !isNull(recipe.video),
        contentHasSxS = !isNull(recipe.links?.stepByStepUrl?.href),
        recipeCookTime = "${valueOrZero(recipe.cookTime)}",
        recipeIngredientCount = valueOrZero(recipe.ingredientGroups?.size),
        recipeHasNutritionInfo = if (recipe.nutrition == null) "no" else "yes",
        contentTotalStepCount = valueOrZero(recipe.directionGroups?.size),
        contentCurrentStepCount = 0,
        contentSxSProgress = null,
        contentRatingsScore = null,
        contentAccessType = null,
        latestPublishDate = null,
        originalPublishDate = null,
        contentTags = link?.linkURL ?: "",
        recipeDish = null,
        recipeMainIngredient = null,
        recipeMealType = null,
        recipeMealPart = null,
        recipeTechnique = null,
        recipeCuisine = null,
        recipePrepTime = "${valueOrZero(recipe.prepTime)}",
        recipeNutrition = null,
        recipeOccasions = null,
        recipeTaste = null,
        link = link,
        smActionType = smActionType
    )

    override fun talentName(): String? {
        return talentName
    }

    override fun originalPublishDate(): String? {
        return originalPublishDate
    }

    override fun contentTags(): String? {
        return contentTags
    }

    override fun latestPublishDate(): String? {
        return latestPublishDate
    }

    override fun contentAccessType(): String? {
        return contentAccessType
    }

    override fun contentDifficulty(): String? {
        return contentDifficulty
    }

    override fun contentRatingsScore(): Float? {
        return contentRatingsScore
    }

    override fun contentHasVideo(): Boolean? {
        return contentHasVideo
    }

    /**
     * Class extras are the link data passed in, not the page data.
     */
    override fun getClassExtras(): AnalyticsLinkData? {
        return link
    }

    override fun recipeCookTime(): String? {
        return this.recipeCookTime
    }

    override fun recipeMealType(): String? {
        return this.recipeMealType
    }

    override fun recipeTitle(): String? {
        return this.recipeTitle
    }

    override fun recipeIngredientCount(): Int? {
        return this.recipeIngredientCount
    }

    override fun smActionType(): String? {
        return this.smActionType
    }

    override fun recipeHasNutritionInfo(): String? {
        return this.recipeHasNutritionInfo
    }

    override fun contentHasSxS(): Boolean? {
        return this.contentHasSxS
    }

    override fun recipeMainIngredient(): String? {
        return this.recipeMainIngredient
    }

    override fun recipeTechnique(): String? {
        return this.recipeTechnique
    }

    override fun contentReviewCount(): String? {
        return this.contentReviewCount
    }

    override fun recipeCuisine(): String? {
        return this.recipeCuisine
    }

    override fun contentStarRating(): Float? {
        return this.contentStarRating
    }

    /**
     * Content extras are the page data; the link is returned by getClassExtras.
     */
    override fun getContentExtras(): AnalyticsPageData? {
        return pageData
    }

    override fun recipePrepTime(): String? {
        return this.recipePrepTime
    }

    override fun recipeDish(): String? {
        return this.recipeDish
    }

    override fun recipeTaste(): String? {
        return this.recipeTaste
    }

    override fun recipeOccasions(): String? {
        return this.recipeOccasions
    }

    override fun recipeNutrition(): String? {
        return this.recipeNutrition
    }

    /**
     * The only mutable value. equals and hashCode read its current value, so setting it changes
     * both.
     */
    override fun contentSxSProgress(): String? {
        return this.contentSxSProgress
    }

    override fun recipeAssetID(): String? {
        return this.recipeAssetID
    }

    override fun contentTotalStepCount(): Int? {
        return this.contentTotalStepCount
    }

    /**
     * Never null, unlike the other counts; the recipe-based constructor starts it at 0.
     */
    override fun contentCurrentStepCount(): Int {
        return this.contentCurrentStepCount
    }

    /**
     * Compares all 33 constructor values, including pageData, action and link. The set of values
     * must stay the same as in hashCode, so that equal instances hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RecipeDetailsAnalyticsProvider) {
            return false
        }
        // Checks run in constructor order and return false at the first mismatch.
        return if (getContentExtras() != other.getContentExtras()) {
            false
        } else if (action != other.action) {
            false
        } else if (recipeAssetID() != other.recipeAssetID()) {
            false
        } else if (recipeTitle() != other.recipeTitle()) {
            false
        } else if (talentName() != other.talentName()) {
            false
        } else if (contentDifficulty() != other.contentDifficulty()) {
            false
        } else if (contentReviewCount() != other.contentReviewCount()) {
            false
        } else if (contentStarRating() != other.contentStarRating()) {
            false
        } else if (contentHasVideo() != other.contentHasVideo()) {
            false
        } else if (contentHasSxS() != other.contentHasSxS()) {
            false
        } else if (recipeCookTime() != other.recipeCookTime()) {
            false
        } else if (recipeIngredientCount() != other.recipeIngredientCount()) {
            false
        } else if (recipeHasNutritionInfo() != other.recipeHasNutritionInfo()) {
            false
        } else if (contentTotalStepCount() != other.contentTotalStepCount()) {
            false
        } else if (contentCurrentStepCount() != other.contentCurrentStepCount()) {
            false
        } else if (contentSxSProgress() != other.contentSxSProgress()) {
            false
        } else if (contentRatingsScore() != other.contentRatingsScore()) {
            false
        } else if (contentAccessType() != other.contentAccessType()) {
            false
        } else if (latestPublishDate() != other.latestPublishDate()) {
            false
        } else if (originalPublishDate() != other.originalPublishDate()) {
            false
        } else if (contentTags() != other.contentTags()) {
            false
        } else if (recipeDish() != other.recipeDish()) {
            false
        } else if (recipeMainIngredient() != other.recipeMainIngredient()) {
            false
        } else if (recipeMealType() != other.recipeMealType()) {
            false
        } else if (recipeMealPart != other.recipeMealPart) {
            false
        } else if (recipeTechnique() != other.recipeTechnique()) {
            false
        } else if (recipeCuisine() != other.recipeCuisine()) {
            false
        } else if (recipePrepTime() != other.recipePrepTime()) {
            false
        } else if (recipeNutrition() != other.recipeNutrition()) {
            false
        } else if (recipeOccasions() != other.recipeOccasions()) {
            false
        } else if (recipeTaste() != other.recipeTaste()) {
            false
        } else if (getClassExtras() != other.getClassExtras()) {
            false
        } else smActionType() == other.smActionType()
    }

    /**
     * Folds every value compared by equals, in the same order, as result = 31 * result + h, where
     * a null value adds 0. Example: with pageData null and action hashing to 5, the result after
     * the second step is 31 * 0 + 5 = 5. Int multiplication wraps on overflow instead of failing.
     */
    override fun hashCode(): Int {
        var result = getContentExtras()?.hashCode() ?: 0
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (recipeAssetID()?.hashCode() ?: 0)
        result = 31 * result + (recipeTitle()?.hashCode() ?: 0)
        result = 31 * result + (talentName()?.hashCode() ?: 0)
        result = 31 * result + (contentDifficulty()?.hashCode() ?: 0)
        result = 31 * result + (contentReviewCount()?.hashCode() ?: 0)
        result = 31 * result + (contentStarRating()?.hashCode() ?: 0)
        result = 31 * result + (contentHasVideo()?.hashCode() ?: 0)
        result = 31 * result + (contentHasSxS()?.hashCode() ?: 0)
        result = 31 * result + (recipeCookTime()?.hashCode() ?: 0)
        result = 31 * result + (recipeIngredientCount()?.hashCode() ?: 0)
        result = 31 * result + (recipeHasNutritionInfo()?.hashCode() ?: 0)
        result = 31 * result + (contentTotalStepCount()?.hashCode() ?: 0)
        // Non-null Int, so it is hashed without a null fallback.
        result = 31 * result + contentCurrentStepCount().hashCode()
        result = 31 * result + (contentSxSProgress()?.hashCode() ?: 0)
        result = 31 * result + (contentRatingsScore()?.hashCode() ?: 0)
        result = 31 * result + (contentAccessType()?.hashCode() ?: 0)
        result = 31 * result + (latestPublishDate()?.hashCode() ?: 0)
        result = 31 * result + (originalPublishDate()?.hashCode() ?: 0)
        result = 31 * result + (contentTags()?.hashCode() ?: 0)
        result = 31 * result + (recipeDish()?.hashCode() ?: 0)
        result = 31 * result + (recipeMainIngredient()?.hashCode() ?: 0)
        result = 31 * result + (recipeMealType()?.hashCode() ?: 0)
        result = 31 * result + (recipeMealPart?.hashCode() ?: 0)
        result = 31 * result + (recipeTechnique()?.hashCode() ?: 0)
        result = 31 * result + (recipeCuisine()?.hashCode() ?: 0)
        result = 31 * result + (recipePrepTime()?.hashCode() ?: 0)
        result = 31 * result + (recipeNutrition()?.hashCode() ?: 0)
        result = 31 * result + (recipeOccasions()?.hashCode() ?: 0)
        result = 31 * result + (recipeTaste()?.hashCode() ?: 0)
        result = 31 * result + (getClassExtras()?.hashCode() ?: 0)
        result = 31 * result + (smActionType()?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels the values "pageData" and "link" although it reads them through getContentExtras and
     * getClassExtras. Null values print as "null". Keep the field list in step with equals and
     * hashCode.
     */
    override fun toString(): String {
        return "RecipeDetailsAnalyticsProvider(pageData=" + getContentExtras() + ", action=" + action + ", recipeAssetID=" + recipeAssetID() + ", recipeTitle=" + recipeTitle() + ", talentName=" + talentName() + ", contentDifficulty=" + contentDifficulty() + ", contentReviewCount=" + contentReviewCount() + ", contentStarRating=" + contentStarRating() + ", contentHasVideo=" + contentHasVideo() + ", contentHasSxS=" + contentHasSxS() + ", recipeCookTime=" + recipeCookTime() + ", recipeIngredientCount=" + recipeIngredientCount() + ", recipeHasNutritionInfo=" + recipeHasNutritionInfo() + ", contentTotalStepCount=" + contentTotalStepCount() + ", contentCurrentStepCount=" + contentCurrentStepCount() + ", contentSxSProgress=" + contentSxSProgress() + ", contentRatingsScore=" + contentRatingsScore() + ", contentAccessType=" + contentAccessType() + ", latestPublishDate=" + latestPublishDate() + ", originalPublishDate=" + originalPublishDate() + ", contentTags=" + contentTags() + ", recipeDish=" + recipeDish() + ", recipeMainIngredient=" + recipeMainIngredient() + ", recipeMealType=" + recipeMealType() + ", recipeMealPart=" + recipeMealPart + ", recipeTechnique=" + recipeTechnique() + ", recipeCuisine=" + recipeCuisine() + ", recipePrepTime=" + recipePrepTime() + ", recipeNutrition=" + recipeNutrition() + ", recipeOccasions=" + recipeOccasions() + ", recipeTaste=" + recipeTaste() + ", link=" + getClassExtras() + ", smActionType=" + smActionType() + ")"
    }

}
