package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName
import com.veltavo.fnplus.shared.network.model.cards.base.CardBase
import com.veltavo.fnplus.shared.utils.parsers.DateTimeUtils
import java.io.Serializable

/**
 * Extension functions for [CollectionItem] to add utility functions
 */

fun CollectionItem.nowMillis(): Long = System.currentTimeMillis()

fun CollectionItem.streamHref(): String? = this.links?.stream?.href

/**
 * True only when the item ends strictly before time. Ending exactly at time does not count.
 */
fun CollectionItem.endsBefore(time: Long = nowMillis()): Boolean = this.endMillis() < time

fun CollectionItem.startMillis(): Long = DateTimeUtils.parseIso8601Millis(this.startDate ?: "")

// Duration is given in seconds; unparsable values count as zero
fun CollectionItem.durationMillis(): Long = try {
    (this.duration?.toLong() ?: 0L) * 1000
} catch (e: Throwable) {
    0
}

/**
 * A duration of 90 seconds puts the end 90,000 ms after the start.
 */
fun CollectionItem.endMillis(): Long = this.startMillis() + this.durationMillis()

/**
 * The common content item of the hypermedia API (recipe, show, episode, class, chef, collection):
 * the keys of [Item] plus the recipe-detail keys. Absent keys stay null.
 */
data class CollectionItem(
    @SerializedName("type")
    var type: String = "",
    @SerializedName("id")
    var id: String = "",
    @SerializedName("links")
    var links: Links = Links(),
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("season_number")
    var seasonNumber: Int? = null,
    @SerializedName("episode_number")
    var episodeNumber: Int? = null,
    @SerializedName("season_count")
    var seasonCount: String? = null,
    @SerializedName("episode_count")
    var episodeCount: String? = null,
    @SerializedName("images")
    var images: CollectionImages? = null,
    @SerializedName("instructors")
    var instructors: List<Instructor>? = null,
    @SerializedName("percent_likes")
    var percentLikes: String? = null,
    @SerializedName("video")
    var video: Video? = null,
    @SerializedName("requires_entitlement")
    var requiresEntitlement: Boolean? = null,
    @SerializedName("difficulty")
    var difficulty: String? = null,
    @SerializedName("duration")
    var duration: String? = null,
    @SerializedName("start_time")
    var startTime: String? = null,
    @SerializedName("formatted_start_time")
    var formattedStartTime: String? = null,
    @SerializedName("formatted_start_date")
    var formattedStartDate: String? = null,
    @SerializedName("state")
    var state: String? = null,
    @SerializedName("reference")
    var reference: Boolean? = null,
    @SerializedName("free")
    var free: Boolean? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("byline")
    var byline: String? = null,
    @SerializedName("aired_on")
    var airedOn: String? = null,
    @SerializedName("show_name")
    var showName: String? = null,
    @SerializedName("review_count")
    var reviewCount: Int? = null,
    @SerializedName("reviews_count")
    var reviewsCount: Int? = null,
    @SerializedName("saves_count")
    var savesCount: String? = null,
    @SerializedName("rating")
    var rating: Double? = null,
    @SerializedName("video_count")
    var videoCount: Int? = null,
    @SerializedName("talent_name")
    var talentName: String? = null,
    @SerializedName("primary_video_url")
    var primaryVideoUrl: String? = null,
    @SerializedName("videos")
    var videos: Videos? = null,
    @SerializedName("item_count")
    var itemCount: Int? = null,
    @SerializedName("items")
    var items: List<CollectionItem>? = null,
    @SerializedName("recipes")
    var recipes: List<CollectionItem>? = null,
    @SerializedName("classes")
    var classes: List<ClassItem>? = null,
    @SerializedName("class_count")
    var classCount: String? = null,
    @SerializedName("recipe_count")
    var recipeCount: String? = null,
    @SerializedName("talent")
    var talent: Instructor? = null,
    @SerializedName("tv_rating")
    var tvRating: String? = null,
    @SerializedName("short_tag_line")
    var shortTagLine: String? = null,
    @SerializedName("on_now")
    var onNow: Boolean? = null,
    @SerializedName("experience")
    var experience: String? = null,
    /** Percent watched: callers copy it from the user state's percentComplete and bind it to bars. */
    @SerializedName("progress")
    var progress: Int? = null,
    @SerializedName("autoplay")
    var autoplay: Boolean? = null,
    @SerializedName("show_cc")
    var showCc: Boolean? = null,
    @SerializedName("video_length")
    var videoLength: String? = null,
    @SerializedName("video_url")
    var videoUrl: String? = null,
    @SerializedName("query")
    var query: String? = null,
    @SerializedName("filters")
    var filters: List<String>? = null,
    @SerializedName("card")
    var card: CardBase? = null,
    @SerializedName("heartbeat_tracking")
    var heartbeatTracking: VideoHeartBeatTracking? = null,
    @SerializedName("asset_not_found")
    var assetNotFound: Boolean? = null,

    @SerializedName("jump_back_in")
    var jumpBackIn: Boolean = false,

    @SerializedName(value = "cta_text")
    var ctaText: String? = null,
    @SerializedName("start_date")
    var startDate: String? = null,
    @SerializedName("percent_complete")
    var percentComplete: Int? = null,
    @SerializedName("show_saved_cta")
    var showSavedCta: Boolean = false,
    @SerializedName("access_level")
    var accessLevel: String? = null,
    @SerializedName("talents")
    var talents: List<Instructor>? = null,
    @SerializedName("authors")
    var authors: List<Instructor>? = null,
    @SerializedName("servings")
    var servings: String? = null,
    @SerializedName("yield")
    var `yield`: String? = null,
    @SerializedName("total_time")
    var totalTime: Int? = null,
    @SerializedName("prep_time")
    var prepTime: Int? = null,
    @SerializedName("cook_time")
    var cookTime: Int? = null,
    @SerializedName("active_time")
    var activeTime: Int? = null,
    @SerializedName("cook_notes")
    var cookNotes: String? = null,
    @SerializedName("special_equipment")
    var specialEquipment: String? = null,
    @SerializedName("attribution")
    var attribution: String? = null,
    @SerializedName("copyright")
    var copyright: String? = null,
    @SerializedName("reviews")
    var reviews: Reviews? = null,
    @SerializedName("ingredient_groups")
    var ingredientGroups: List<IngredientGroups>? = null,
    @SerializedName("direction_groups")
    var directionGroups: List<DirectionGroups>? = null,
    @SerializedName("nutrients")
    var nutrients: Map<String, String>? = null,
    @SerializedName("steps")
    var steps: List<StepItem>? = null,
    @SerializedName("tips")
    var tips: List<String>? = null,
    @SerializedName("tasks")
    var tasks: List<String>? = null,
    @SerializedName("warnings")
    var warnings: List<String>? = null,
    @SerializedName("how_to_videos")
    var howTos: List<CollectionItem>? = null,
    @SerializedName("ad_tracking")
    var adTracking: AdTracking? = null,
    @SerializedName("expires_at")
    var expiresAt: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("end_time")
    var endTime: String? = null,
    @SerializedName("subtitle")
    var subtitle: String? = null,
    @SerializedName("tags")
    var tags: List<String>? = null,
    @SerializedName("level")
    var level: String? = null,
    @SerializedName("trailer")
    var trailer: Video? = null,
    @SerializedName("related_items")
    var relatedItems: List<CollectionItem>? = null,
    @SerializedName("content")
    var content: CollectionItem? = null,
    @SerializedName("display_name")
    var userName: String? = null,
    @SerializedName("text")
    var reviewBody: String? = null,
    @SerializedName("timestamp")
    var reviewDate: String? = null,
    @SerializedName("is_saved")
    @set:JvmName("setIsSaved")
    var isSaved: Boolean = false,
    // A card that stands for another item (saves, jump back in) carries it under one of these keys
    @SerializedName("asset")
    var asset: CollectionItem? = null,
    @SerializedName("saved_item")
    var savedItem: CollectionItem? = null,
    @SerializedName("linked_item")
    var linkedItem: CollectionItem? = null,
    @SerializedName("referenced_item")
    var referencedItem: CollectionItem? = null,
    @SerializedName("embedded_item")
    var embeddedItem: CollectionItem? = null,
    @SerializedName("aired_at")
    var airedAt: String? = null,
    @SerializedName("headline")
    var headline: String? = null,
    @SerializedName("brands")
    var brands: List<Instructor>? = null,
    @SerializedName("featured_instructor")
    var featuredInstructor: Instructor? = null,
    // Card texts the explore and utility cards show
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("feature_name")
    var featureName: String? = null,
    @SerializedName("complexity")
    var complexity: String? = null,
    @SerializedName("summary")
    var summary: String? = null,
    @SerializedName("video_duration")
    var videoDuration: String? = null,
    // What a lead or saves card does when tapped ("external-recipe", ...) and the group it belongs to
    @SerializedName("action_type")
    var actionType: String = "",
    @SerializedName("group")
    var group: String? = null,
    // "Occasion" or "MealPlan" for a curated meal plan card
    @SerializedName("meal_plan_type")
    var mealPlanType: String? = null,
    // An episode on the TV schedule: its air time, its show's images and whether it is on now
    @SerializedName("episode_time")
    var episodeTime: String? = null,
    @SerializedName("show_images")
    var showImages: CollectionImages? = null,
    @SerializedName("watch_live_tv")
    var watchLiveTv: WatchLiveTv? = null,
    // How much of a class the user has watched, in percent
    @SerializedName("percentage")
    var percentage: Int? = null,
    // The channel a scheduled class airs on
    @SerializedName("channel_name")
    var channelName: String? = null,
    // The show an episode belongs to
    @SerializedName("show_id")
    var showId: String? = null,
    // A recipe's time details beyond prep, cook and active time
    @SerializedName("inactive_prep_time")
    var inactivePrepTime: Int? = null,
    @SerializedName("total_time_notes")
    var totalTimeNotes: String? = null,
    // The reviewer of a review item
    @SerializedName("user_id")
    var userId: String? = null,
    // The curated meal plans a recipe appears in
    @SerializedName("meal_plans")
    var mealPlans: List<com.veltavo.fnplus.shared.network.dto.recipedetails.RecipeRelatedMealPlan>? = null,
    // A chef's biography
    @SerializedName("bio")
    var bio: String? = null,
    // The line shown above a saved episode's title
    @SerializedName("header")
    var header: String? = null,
    // The search query a topic card filters by
    @SerializedName("filter_source")
    var filterSource: String? = null,
    // A live class's tools and what to prepare ahead
    @SerializedName("tools")
    var tools: List<String>? = null,
    @SerializedName("do_ahead")
    var doAhead: List<String>? = null,
    // Where a class's call-to-action leads
    @SerializedName("cta_url")
    var ctaUrl: String? = null,
    // Whether an episode can be played; null when the server leaves it out
    @SerializedName("playable")
    var isPlayable: Boolean? = null,
    @SerializedName("short_title")
    var shortTitle: String? = null,
    @SerializedName("duration_minutes")
    var durationMinutes: Int? = null,
    // Whether the item is enabled; null when the server leaves it out (counts as enabled)
    @SerializedName("enabled")
    var enabled: Boolean? = null,
    // An on-demand class's chapters
    @SerializedName("scenes")
    var scenes: List<com.veltavo.fnplus.shared.network.model.classes.ClassResponse.Scene>? = null,
    // An imported recipe's own web address (the source its import keeps)
    @SerializedName("source_url")
    var url: String? = null,
) : Serializable {
    /** Whether the card offers saving: the server's show_saved_cta flag. */
    fun isSaveable(): Boolean = showSavedCta

    /** The item's id under the names its users give it. */
    val itemId: String
        get() = id
    val assetId: String
        get() = id
    val classId: String
        get() = id
    val recipeId: String
        get() = id
    val videoId: String
        get() = id

    /** A saves card is keyed by its own id. */
    val cardId: String
        get() = id

    /**
     * The item a saves card holds, under the field of its kind (null when it holds another): a
     * class or course is a video, a recipe collection or the user's own recipe a recipe.
     */
    val show: CollectionItem?
        get() = savedOfType("show")
    val movie: CollectionItem?
        get() = savedOfType("movie")
    val episode: CollectionItem?
        get() = savedOfType("episode")
    val savedVideo: CollectionItem?
        get() = savedOfType("video", "class", "course")
    val recipe: CollectionItem?
        get() = savedOfType("recipe", "recipe-collection", "fn-user", "imported-recipe", "external-recipe")
    val article: CollectionItem?
        get() = savedOfType("article")

    private fun savedOfType(vararg kinds: String): CollectionItem? =
        (savedItem ?: asset ?: linkedItem ?: referencedItem ?: embeddedItem)?.takeIf { it.type in kinds }

    /** What the recipe makes ("4 servings"). */
    val recipeYield: String?
        get() = `yield`

    /** The content type ("recipe", "class", "episode", ...). */
    val contentType: String?
        get() = type
    val itemType: String?
        get() = type

    /** The heading a card shows: the title, or the name of a show or chef. */
    val displayTitle: String?
        get() = title ?: name
    val contentTitle: String?
        get() = title ?: name

    /** The chef credited on the card: the talent name, else the first talent or instructor. */
    val chefName: String?
        get() = talentName ?: talent?.name ?: instructors?.firstOrNull()?.name

    val ratingsCount: Int?
        get() = reviewCount ?: reviewsCount

    val ratingScore: String?
        get() = rating?.toString()

    val recipesCount: Int?
        get() = recipeCount?.toIntOrNull() ?: itemCount

    /** All ingredient lines of all groups, in order. */
    val ingredients: List<String>
        get() = ingredientGroups.orEmpty().flatMap { it.ingredients.orEmpty() }

    val nutritionInfo: Map<String, String>?
        get() = nutrients
    val nutrition: HashMap<String, String>?
        get() = nutrients?.let { HashMap(it) }

    /** Whether the item is locked behind the subscription (read from the server's flag). */
    val isPremium: Boolean
        get() = requiresEntitlement == true

    /**
     * Readies a recipe read by Gson for building its rows: Gson leaves a group's absent line list
     * null even where the type says otherwise, so each group gets an empty list in its place.
     */
    @Suppress("SENSELESS_COMPARISON")
    fun prepare() {
        ingredientGroups = ingredientGroups?.map { it.copy(ingredients = it.ingredients.orEmpty()) }
        directionGroups = directionGroups?.map { if (it.directions == null) it.copy(directions = emptyList()) else it }
    }

    fun setSaved(saved: Boolean) {
        isSaved = saved
    }

    val showTitle: String?
        get() = showName

    val averageRating: Double?
        get() = rating

    val ratingCount: Int?
        get() = ratingsCount

    val recipeTitle: String
        get() = title.orEmpty()

    val collectionType: String
        get() = type

    val length: String?
        get() = videoLength

    /** The video analytics the player reports: the heartbeat tracking, empty when the item has none. */
    val analytics: VideoHeartBeatTracking
        get() = heartbeatTracking ?: VideoHeartBeatTracking(null, null, null, null, null, null, null,
            null, null, null, null, null, null, null)

    /** [analytics] under the name the class player reads it by. */
    val heartBeatTracking: VideoHeartBeatTracking
        get() = analytics

    /** What the player starts from: PlaybackActivity takes the item id (startId), as other callers pass. */
    val playbackLink: String
        get() = id

    val hasVideo: Boolean
        get() = video != null || !videoUrl.isNullOrEmpty() || !primaryVideoUrl.isNullOrEmpty()

    /** The card image of the item (a topic's content shows it). */
    val image: Images.Image?
        get() = images?.image

    /** The first instructor's name, as the meal plan and class cards credit it. */
    val instructorName: String?
        get() = instructors?.firstOrNull()?.name

    val season: String?
        get() = seasonNumber?.toString()

    /** A scheduled class: when it airs (the start time) and the series it belongs to. */
    val startTimestamp: String?
        get() = startTime
    val airDate: String?
        get() = startTime
    val airDay: String?
        get() = formattedStartDate
    val airTime: String?
        get() = formattedStartTime
    val seriesName: String?
        get() = showName

    /** A class's thumbs-up share, in percent (its percent_likes). */
    val thumbsRating: String?
        get() = percentLikes

    /** A class card's run time in seconds and how much of it was watched, in percent. */
    val durationSeconds: String?
        get() = duration
    val progressPercent: String?
        get() = (progress ?: percentComplete)?.toString()

    /** The recipe's credit line: the first author, else the byline. */
    val author: String?
        get() = authors?.firstOrNull()?.name ?: byline

    /** The brand that curates the recipe (the first brand), highlighted within the credit line. */
    val curatingBrand: String?
        get() = brands?.firstOrNull()?.name

    /** How many cooking steps the recipe has. */
    val stepsCount: Int
        get() = steps?.size ?: 0

    /** The start date and time as the server formats them for a class card. */
    val startDateText: String?
        get() = formattedStartDate
    val startTimeText: String?
        get() = formattedStartTime
}
