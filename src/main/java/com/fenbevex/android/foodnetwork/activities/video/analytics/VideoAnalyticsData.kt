/*
 * Copies the fields of one item that analytics needs into a flat parcelable record, so the player
 * screen can track the video without the item itself. Most tracker fields come straight from the
 * constructor. keyedData, dataMap, summaryTitle and actionType are worked out from those fields on
 * each read, and the remaining recipe fields of RecipeAnalyticsMap are fixed at null.
 */
package com.fenbevex.android.foodnetwork.activities.video.analytics

import android.os.Parcelable
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.protocols.ActionProtocol
import com.veltavo.fnplus.shared.analytics.protocols.KeyedDataProtocol
import com.veltavo.fnplus.shared.analytics.protocols.RecipeAnalyticsMap
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Analytics snapshot of the item a video belongs to, handed to VideoPlayerActivity as a
 * Parcelable. videoType picks the tracker: RECIPE reads the recipe fields, CLASSES the keyed data
 * and summary title, HOWTO the action type (the video's title). analyticsKeyValues are the item's
 * ad tracking values under their server names, sent with the heartbeat.
 */
@Parcelize
class VideoAnalyticsData(
    val videoType: VideoType,
    val itemId: String,
    val title: String?,
    override val talentName: String?,
    override val contentDifficulty: String?,
    override val contentStarRating: Double?,
    override val contentReviewCount: Int?,
    override val contentHasVideo: Int?,
    override val contentHasSxS: String?,
    override val recipeCookTime: Int?,
    override val recipePrepTime: Int?,
    override val recipeIngredientCount: Int?,
    override val recipeHasNutritionInfo: Int?,
    override val contentAccessType: Boolean?,
    val duration: String?,
    val analyticsKeyValues: Map<String, String>
) : Parcelable, RecipeAnalyticsMap, KeyedDataProtocol, ActionProtocol {

    /**
     * The title falls back to the item's name, and the review count to reviewsCount. The
     * ingredient count adds the ingredients of every group, and a group without a list counts 0,
     * so groups of 4 and 6 give 10; with no groups the count is null. recipeHasNutritionInfo is
     * the number of nutrients, null when the list is absent, and contentHasSxS is always null.
     * Only ad tracking values that are set enter analyticsKeyValues: with just topic and category
     * set, the map has the keys Topic and Category.
     */
    constructor(item: CollectionItem, videoType: VideoType) : this(
        videoType = videoType,
        itemId = item.id,
        title = item.title ?: item.name,
        talentName = item.talentName,
        contentDifficulty = item.difficulty,
        contentStarRating = item.rating,
        contentReviewCount = item.reviewCount ?: item.reviewsCount,
        contentHasVideo = item.videoCount,
        contentHasSxS = null,
        recipeCookTime = item.cookTime,
        recipePrepTime = item.prepTime,
        recipeIngredientCount = item.ingredientGroups?.sumOf { it.ingredients?.size ?: 0 },
        recipeHasNutritionInfo = item.nutrients?.size,
        contentAccessType = item.requiresEntitlement,
        duration = item.duration,
        analyticsKeyValues = listOfNotNull(
            item.adTracking?.topic?.let { "Topic" to it },
            item.adTracking?.adKey1?.let { "AdKey1" to it },
            item.adTracking?.category?.let { "Category" to it },
            item.adTracking?.ingredients?.let { "Ingredients" to it }
        ).toMap()
    )

    /** The how-to tracker names its page after this: the video's title. */
    override val actionType: String
        get() = title.orEmpty()

    /** The how-to tracker starts its map from the item's keyed data. */
    @IgnoredOnParcel
    override val dataMap: Map<AnalyticsKey, String?>
        get() = keyedData

    /**
     * A missing title gives an empty string, as it does in actionType.
     */
    override val summaryTitle: String
        get() = title.orEmpty()

    /**
     * The map is built anew on each read from the constructor values, and null entries stay in it
     * rather than being dropped.
     */
    @IgnoredOnParcel
    override val keyedData: Map<AnalyticsKey, String?>
        get() = mapOf(
            AnalyticsKey.ContentClassID to itemId,
            AnalyticsKey.ContentClassTitle to title,
            AnalyticsKey.TalentName to talentName,
            AnalyticsKey.ContentClassDuration to duration,
            AnalyticsKey.ContentDifficulty to contentDifficulty
        )

    /**
     * The recipe tracker takes the item's title and id as its recipe title and asset id.
     */
    override val recipeTitle: String?
        get() = title
    override val recipeAssetID: String?
        get() = itemId
    /**
     * The item offers no value for this field or the fields below, so each is always null.
     */
    override val originalPublishDate: String?
        get() = null
    override val latestPublishDate: String?
        get() = null
    override val contentTags: String?
        get() = null
    override val recipeDish: String?
        get() = null
    override val recipeMainIngredient: String?
        get() = null
    override val recipeMealType: String?
        get() = null
    override val recipeMealPart: String?
        get() = null
    override val recipeTechnique: String?
        get() = null
    override val recipeCuisine: String?
        get() = null
    override val contentRatingsScore: String?
        get() = null
    override val recipeNutrition: String?
        get() = null
    override val recipeOccasions: String?
        get() = null
    override val recipeTaste: String?
        get() = null
}
