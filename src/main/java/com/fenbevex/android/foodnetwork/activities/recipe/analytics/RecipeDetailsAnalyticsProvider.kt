/*
 * Holds the analytics values for one recipe and exposes them through the RecipeProtocol2
 * interface. The secondary constructor fills those values from a CollectionItem, the page data and
 * the link data, and leaves most of the taxonomy and date fields null. The trackers use this class
 * as the source of event data. contentExtras returns the page data and classExtras returns the
 * link. equals, hashCode and toString all walk the same fields in the same order, reading most of
 * them through small accessor functions. contentSxSProgress is the only mutable value, and the
 * instance is otherwise fixed once built.
 */
package com.fenbevex.android.foodnetwork.activities.recipe.analytics

import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.protocols.RecipeProtocol2
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.isNull
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero

/**
 * The secondary constructor maps recipe fields as follows. reviewCount is placed in a string
 * template, so a null count becomes the text "null". cookTime and prepTime pass through
 * valueOrZero and are then turned into strings. The ingredient and step counts are list sizes, so
 * three ingredient groups give 3. recipeHasNutritionInfo is "no" only when nutrition is null.
 * contentTags comes from the link's tags, or "" when the link or its tags are null.
 * contentCurrentStepCount starts at 0.
 */
class RecipeDetailsAnalyticsProvider(
    val pageData: AnalyticsPageData?,
    override val action: String?,

    /**
     * AssetID
     * Episode assetID / Recipe Id
     */
    override val recipeAssetID: String?,

    /**
     * Page Name
     */
    override val recipeTitle: String?,

    /**
     * Talent
     */
    override val talentName: String?,

    /**
     * Difficulty
     */
    override val contentDifficulty: String?,

    /**
     * Review Count
     */
    override val contentReviewCount: String?,

    /**
     * Star Rating
     */
    override val contentStarRating: Float?,

    /**
     * has video Y/N
     */
    override val contentHasVideo: Boolean?,

    /**
     * has sxs Y/N
     */
    override val contentHasSxS: Boolean?,

    /**
     * Cook Time
     */
    override val recipeCookTime: String?,

    /**
     * Number of ingredient groups
     */
    override val recipeIngredientCount: Int?,

    /**
     * Nutrition Information, "yes" or "no"
     */
    override val recipeHasNutritionInfo: String?,

    /**
     * Number of direction groups
     */
    override val contentTotalStepCount: Int?,

    /**
     * to keep track of step swipes
     */
    override val contentCurrentStepCount: Int,

    /**
     * Step-by-step progress
     */
    override var contentSxSProgress: String?,

    /**
     * Ratings score
     */
    override val contentRatingsScore: Float?,

    /**
     * Recipe Location: premium or basic
     */
    override val contentAccessType: String?,

    override val latestPublishDate: String?,

    override val originalPublishDate: String?,

    /**
     * Tags
     */
    override val contentTags: String?,

    /**
     * Dishes
     */
    override val recipeDish: String?,

    /**
     * Main Ingredient
     */
    override val recipeMainIngredient: String?,

    /**
     * Meal Type
     */
    override val recipeMealType: String?,

    /**
     * Meal Part
     */
    val recipeMealPart: String?,

    /**
     * Techniques
     */
    override val recipeTechnique: String?,

    /**
     * Cuisine
     */
    override val recipeCuisine: String?,

    /**
     * Prep Time
     */
    override val recipePrepTime: String?,

    /**
     * Nutrition
     */
    override val recipeNutrition: String?,

    /**
     * Occasions
     */
    override val recipeOccasions: String?,

    /**
     * Taste
     */
    override val recipeTaste: String?,

    val link: AnalyticsLinkData?,

    /**
     * The action type of the module that triggered the request.
     */
    override val smActionType: String?
) : RecipeProtocol2 {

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
        recipeCookTime = "${recipe.cookTime.valueOrZero()}",
        recipeIngredientCount = recipe.ingredientGroups?.size.valueOrZero(),
        recipeHasNutritionInfo = if (recipe.nutrition == null) "no" else "yes",
        contentTotalStepCount = recipe.directionGroups?.size.valueOrZero(),
        contentCurrentStepCount = 0,
        contentSxSProgress = null,
        contentRatingsScore = null,
        contentAccessType = null,
        latestPublishDate = null,
        originalPublishDate = null,
        contentTags = link?.contentTags ?: "",
        recipeDish = null,
        recipeMainIngredient = null,
        recipeMealType = null,
        recipeMealPart = null,
        recipeTechnique = null,
        recipeCuisine = null,
        recipePrepTime = "${recipe.prepTime.valueOrZero()}",
        recipeNutrition = null,
        recipeOccasions = null,
        recipeTaste = null,
        link = link,
        smActionType = smActionType
    )

    /**
     * Each accessor function returns its property unchanged. equals, hashCode and toString read
     * through these functions, so changing what one returns changes all three.
     */
    fun talentName(): String? {
        return talentName
    }

    fun originalPublishDate(): String? {
        return originalPublishDate
    }

    fun contentTags(): String? {
        return contentTags
    }

    fun latestPublishDate(): String? {
        return latestPublishDate
    }

    fun contentAccessType(): String? {
        return contentAccessType
    }

    fun contentDifficulty(): String? {
        return contentDifficulty
    }

    fun contentRatingsScore(): Float? {
        return contentRatingsScore
    }

    fun contentHasVideo(): Boolean? {
        return contentHasVideo
    }

    /**
     * The link is exposed only through this getter, which feeds the "link" comparison in equals,
     * the last-but-one hash step and "link=" in toString.
     */
    override val classExtras: AnalyticsLinkData?
        get() = link

    fun recipeCookTime(): String? {
        return this.recipeCookTime
    }

    fun recipeMealType(): String? {
        return this.recipeMealType
    }

    fun recipeTitle(): String? {
        return this.recipeTitle
    }

    fun recipeIngredientCount(): Int? {
        return this.recipeIngredientCount
    }

    fun smActionType(): String? {
        return this.smActionType
    }

    fun recipeHasNutritionInfo(): String? {
        return this.recipeHasNutritionInfo
    }

    fun contentHasSxS(): Boolean? {
        return this.contentHasSxS
    }

    fun recipeMainIngredient(): String? {
        return this.recipeMainIngredient
    }

    fun recipeTechnique(): String? {
        return this.recipeTechnique
    }

    fun contentReviewCount(): String? {
        return this.contentReviewCount
    }

    fun recipeCuisine(): String? {
        return this.recipeCuisine
    }

    fun contentStarRating(): Float? {
        return this.contentStarRating
    }

    /**
     * Content extras are the page data; the link is returned by classExtras.
     */
    override val contentExtras: AnalyticsPageData?
        get() = pageData

    fun recipePrepTime(): String? {
        return this.recipePrepTime
    }

    fun recipeDish(): String? {
        return this.recipeDish
    }

    fun recipeTaste(): String? {
        return this.recipeTaste
    }

    fun recipeOccasions(): String? {
        return this.recipeOccasions
    }

    fun recipeNutrition(): String? {
        return this.recipeNutrition
    }

    /**
     * contentSxSProgress is a var, so assigning it after construction changes equals and hashCode.
     * Do not reassign it on an instance held as a key in a hash-based collection.
     */
    fun contentSxSProgress(): String? {
        return this.contentSxSProgress
    }

    fun recipeAssetID(): String? {
        return this.recipeAssetID
    }

    fun contentTotalStepCount(): Int? {
        return this.contentTotalStepCount
    }

    /**
     * Non-null, unlike the other counts, and the secondary constructor always sets it to 0.
     */
    fun contentCurrentStepCount(): Int {
        return this.contentCurrentStepCount
    }

    /**
     * Returns true at once for the same reference. Otherwise it compares every field in turn,
     * returns false at the first mismatch, and returns the result of the final smActionType
     * comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The class is not open, so this check accepts only RecipeDetailsAnalyticsProvider itself
        // and never a subclass.
        if (other !is RecipeDetailsAnalyticsProvider) {
            return false
        }
        // contentExtras is pageData, so this step relies on AnalyticsPageData's own equals.
        return if (contentExtras != other.contentExtras) {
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
            // recipeMealPart is not part of the protocol and has no accessor function, so it is
            // read directly. It takes part in hashCode and toString in the same position.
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
            // classExtras is the link, so AnalyticsLinkData's equals decides this step.
            false
        } else if (classExtras != other.classExtras) {
            false
        } else smActionType() == other.smActionType()
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 before each addition, and
     * any null contributes 0. An instance whose nullable fields are all null and whose step count
     * is 0 hashes to 0. The Int arithmetic wraps on overflow without error.
     */
    override fun hashCode(): Int {
        var result = contentExtras?.hashCode() ?: 0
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
        // No null fallback is needed because contentCurrentStepCount is a non-null Int.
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
        // Read directly, as in equals, because no accessor function exists for it.
        result = 31 * result + (recipeMealPart?.hashCode() ?: 0)
        result = 31 * result + (recipeTechnique()?.hashCode() ?: 0)
        result = 31 * result + (recipeCuisine()?.hashCode() ?: 0)
        result = 31 * result + (recipePrepTime()?.hashCode() ?: 0)
        result = 31 * result + (recipeNutrition()?.hashCode() ?: 0)
        result = 31 * result + (recipeOccasions()?.hashCode() ?: 0)
        result = 31 * result + (recipeTaste()?.hashCode() ?: 0)
        // The link's hash comes in last but one, followed by smActionType.
        result = 31 * result + (classExtras?.hashCode() ?: 0)
        result = 31 * result + (smActionType()?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels the values "pageData" and "link" although it reads them through contentExtras and
     * classExtras. Null values print as "null". Keep the field list in step with equals and
     * hashCode.
     */
    override fun toString(): String {
        // Each value is joined by string concatenation, so a null prints as "null" and a string
        // that is empty prints as nothing after its "=".
        return "RecipeDetailsAnalyticsProvider(pageData=" + contentExtras + ", action=" + action + ", recipeAssetID=" + recipeAssetID() + ", recipeTitle=" + recipeTitle() + ", talentName=" + talentName() + ", contentDifficulty=" + contentDifficulty() + ", contentReviewCount=" + contentReviewCount() + ", contentStarRating=" + contentStarRating() + ", contentHasVideo=" + contentHasVideo() + ", contentHasSxS=" + contentHasSxS() + ", recipeCookTime=" + recipeCookTime() + ", recipeIngredientCount=" + recipeIngredientCount() + ", recipeHasNutritionInfo=" + recipeHasNutritionInfo() + ", contentTotalStepCount=" + contentTotalStepCount() + ", contentCurrentStepCount=" + contentCurrentStepCount() + ", contentSxSProgress=" + contentSxSProgress() + ", contentRatingsScore=" + contentRatingsScore() + ", contentAccessType=" + contentAccessType() + ", latestPublishDate=" + latestPublishDate() + ", originalPublishDate=" + originalPublishDate() + ", contentTags=" + contentTags() + ", recipeDish=" + recipeDish() + ", recipeMainIngredient=" + recipeMainIngredient() + ", recipeMealType=" + recipeMealType() + ", recipeMealPart=" + recipeMealPart + ", recipeTechnique=" + recipeTechnique() + ", recipeCuisine=" + recipeCuisine() + ", recipePrepTime=" + recipePrepTime() + ", recipeNutrition=" + recipeNutrition() + ", recipeOccasions=" + recipeOccasions() + ", recipeTaste=" + recipeTaste() + ", link=" + classExtras + ", smActionType=" + smActionType() + ")"
    }

}
