/*
 * Defines the JSON-bound data shapes for one API content response, which can describe a recipe, a
 * show, a video or a paged listing, all in the single Collection class. JSON keys map to
 * constructor parameters by their @JsonProperty names. The id, expires_at, links, video_count and
 * type values go straight to the ContentItem superclass, and every other key becomes a property of
 * Collection. Nested JSON objects map onto the inner classes, and several of those refer to each
 * other or to themselves. Every class here ignores unknown JSON keys, so new fields in a response
 * leave parsing unaffected.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.ContentItem.Self
import com.fenbevex.android.foodnetwork.models.dto.Images
import java.io.Serializable

/**
 * One response type for all content kinds, so most fields are nullable and are filled only for the
 * kinds that carry them. Recipe data uses ingredientGroups, directionGroups, nutrients, totalTime,
 * activeTime and reviews. Listing and search data uses items, page, pageSize, nextPagePath,
 * filterCategories, didYouMean and suggestions. Shows use show and shows, and talent uses talent
 * and talents. The recipe property holds another Collection, so a response can nest a full recipe
 * of the same shape. The first five parameters are not declared as val or var, so they exist here
 * only as arguments to the superclass. The properties declared var can be reassigned after
 * parsing, while the val ones stay fixed.
 */
@ProvideEmptyConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
open class Collection(@JsonProperty("id")
                           id: String,
                           @JsonProperty("expires_at")
                           expiresAt: String?,
                           @JsonProperty("links")
                           links: Self,
                           @JsonProperty("video_count")
                           videoCount: Int?,
                           @JsonProperty("type")
                           type: String,
                           @param:JsonProperty("item_count")
                           val itemCount: Int,
                           @param:JsonProperty("searches")
                           val searches: ArrayList<String>?,
                           @param:JsonProperty("ad_tracking")
                           val adTracking: AdTracking?,
                           @param:JsonProperty("name")
                           var name: String?,
                           @param:JsonProperty("description")
                           var description: String?,
                           @param:JsonProperty("images")
                           val images: CollectionImages?,
                           @param:JsonProperty("recently_aired")
                           var recentlyAired: Boolean?,
                           @param:JsonProperty("copyright")
                           var copyright: String?,
                           @param:JsonProperty("servings")
                           var servings: String?,
                           @param:JsonProperty("yield")
                           var `yield`: String?,
                           @param:JsonProperty("difficulty")
                           var difficulty: String?,
                           @param:JsonProperty("talent_name")
                           var talentName: String?,
                           @param:JsonProperty("total_time")
                           var totalTime: Int?,
                           @param:JsonProperty("active_time")
                           var activeTime: Int?,
                           @param:JsonProperty("on_now")
                           var onNow: Boolean?,
                           @param:JsonProperty("byline")
                           var byline: String?,
                           @param:JsonProperty("rating")
                           var rating: Double?,
                           @param:JsonProperty("videos")
                           var videos: Videos?,
                           @param:JsonProperty("talent")
                           var talent: Talent?,
                           @param:JsonProperty("talents")
                           var talents: ArrayList<Talent>?,
                           @param:JsonProperty("review_count")
                           var reviewCount: Int?,
                           @param:JsonProperty("reviews")
                           var reviews: Reviews?,
                           @param:JsonProperty("nutrients")
                           var nutrients: HashMap<String, String>?,
                           @param:JsonProperty("ingredient_groups")
                           var ingredientGroups: ArrayList<IngredientGroups>?,
                           @param:JsonProperty("direction_groups")
                           var directionGroups: ArrayList<DirectionGroups>?,
                           @param:JsonProperty("recipe")
                           var recipe: Collection?,
                           @param:JsonProperty("next_page_path")
                           var nextPagePath: String?,
                           @param:JsonProperty("page")
                           var page: Int?,
                           @param:JsonProperty("page_size")
                           var pageSize: Int?,

                           @JsonProperty("did_you_mean")
                           var didYouMean: String?,

                           @JsonProperty("suggested_search_terms")
                           val suggestions: ArrayList<SuggestionTerm>?,

                           @param:JsonProperty("show")
                           var show: Show?,
                           @param:JsonProperty("shows")
                           var shows: ArrayList<Show>?,
                           @param:JsonProperty("filter_categories")
                           val filterCategories: ArrayList<FilterCategory>?,
                           @param:JsonProperty("items")
                           val items: ArrayList<Item>?)
    : ContentItem(id, type, expiresAt, links, videoCount) {

    // Names for the type strings that content can carry, kept as compile-time constants so callers
    // can use them in when branches and annotations without a literal.
    class Types {
        /**
         * The constants sit in a companion object, so they are read as Collection.Types.RECIPE and
         * need no Types instance.
         */
        companion object {
            /**
             * RECIPE and EXTERNAL_RECIPE are separate values, so code that matches on one does not
             * match the other.
             */
            const val RECIPE = "recipe"
            const val EXTERNAL_RECIPE = "external-recipe"
            //video collection
            const val VIDEO_COLLECTION = "video-collection"
            //video
            const val VIDEO = "video"
            /**
             * SHOW is the type string for content parsed into the nested Show shape.
             */
            const val SHOW = "show"
            /**
             * MARKETING_COLLECTION and RECIPE_COLLECTION are two distinct collection kinds beside
             * VIDEO_COLLECTION.
             */
            const val MARKETING_COLLECTION = "marketing-collection"
            const val RECIPE_COLLECTION = "recipe-collection"
        }
    }

    // A show as it appears inside a Collection, either in show or in the shows list. Every field
    // is non-null here, unlike the outer class. The reference flag and the links object come from
    // the JSON as they are. As a data class it gets equals, hashCode and copy built from all eight
    // fields.
    @ProvideEmptyConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Show(
        @param:JsonProperty("type")
        val type: String,
        @param:JsonProperty("id")
        val id: String,
        @param:JsonProperty("links")
        val links: Self,
        @param:JsonProperty("name")
        val name: String,
        @param:JsonProperty("on_now")
        val onNow: Boolean,
        @param:JsonProperty("recipe_count")
        val recipeCount: Int,
        @param:JsonProperty("images")
        val images: CollectionImages,
        @param:JsonProperty("reference")
        val reference: Boolean) : Serializable

    // One titled group of recipe steps. The label is nullable, so a group may have no heading,
    // while directions is declared non-null and holds the steps as plain strings in their JSON
    // order.
    @ProvideEmptyConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class DirectionGroups(
        @param:JsonProperty("label")
        val label: String?,
        @param:JsonProperty("directions")
        val directions: ArrayList<String>) : Serializable

    // One group of ingredient lines, shaped like DirectionGroups. Here both label and the
    // ingredients list are nullable, so code that reads them must handle null.
    @ProvideEmptyConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class IngredientGroups(
        @param:JsonProperty("label")
        val label: String?,
        @param:JsonProperty("ingredients")
        val ingredients: ArrayList<String>?) : Serializable

    // Summary of the reviews attached to an item. The JSON links object is held in the property
    // named category, and itemCount gives the number of reviews listed under it. The id is
    // nullable while type is not.
    @ProvideEmptyConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Reviews(
        @param:JsonProperty("type")
        val type: String,
        @param:JsonProperty("id")
        val id: String?,
        @param:JsonProperty("links")
        val category: Self,
        @param:JsonProperty("item_count")
        val itemCount: Int,
        @param:JsonProperty("reference")
        val reference: Boolean) : Serializable

    // A talent record, used both for the single talent field and for the talents list. As in
    // Reviews, the JSON links object is stored under category. Its images use CollectionImages, so
    // the talent-specific image slots are available.
    @ProvideEmptyConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Talent(
        @param:JsonProperty("type")
        val type: String,
        @param:JsonProperty("id")
        val id: String,
        @param:JsonProperty("name")
        val name: String,
        @param:JsonProperty("description")
        val description: String,
        @param:JsonProperty("recipe_count")
        val recipeCount: Int,
        @param:JsonProperty("images")
        val images: CollectionImages,
        @param:JsonProperty("links")
        val category: Self) : Serializable

    // A video collection embedded in a recipe or other content. Its items list reuses Item, the
    // same shape used by the outer items list. Its images use the base Images type, not
    // CollectionImages, so the extra named slots such as thumb are not read here.
    @ProvideEmptyConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Videos(
        @param:JsonProperty("type")
        val type: String,
        @param:JsonProperty("id")
        val id: String,
        @param:JsonProperty("links")
        val links: Self,
        @param:JsonProperty("name")
        val name: String,
        @param:JsonProperty("item_count")
        val itemCount: Int,
        @param:JsonProperty("images")
        val images: Images,
        @param:JsonProperty("ad_tracking")
        val adTracking: AdTracking,
        @param:JsonProperty("items")
        val items: ArrayList<Item>) : Serializable

    // Ad-targeting values. The JSON keys are capitalised, as in Topic and AdKey1, unlike the
    // snake_case keys used elsewhere, so the @JsonProperty names must match that casing exactly.
    // Every field is nullable.
    @ProvideEmptyConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class AdTracking(
        @param:JsonProperty("Topic")
        val topic: String?,
        @param:JsonProperty("AdKey1")
        val adKey1: String?,
        @param:JsonProperty("Category")
        val category: String?,
        @param:JsonProperty("Ingredients")
        val ingredients: String?) : Serializable

    // One entry in a listing. The same shape covers recipes, videos, shows and reviews, so it
    // links to further Items through recipe, video and recipeCollection, and these can nest to any
    // depth. The properties onNow, autoplay and showClosedCaptions have Kotlin defaults of false.
    // The no-argument constructor passes all 30 parameters by position: reference is true, onNow,
    // editable, containsCard, autoplay and showClosedCaptions are false, links is a new Self, and
    // the rest are null or empty strings. Adding or reordering a primary parameter means editing
    // that argument list to match.
    @ProvideEmptyConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Item(
        @param:JsonProperty("type")
        var type: String?,
        @param:JsonProperty("id")
        val id: String,
        @param:JsonProperty("links")
        var links: Self?,
        @param:JsonProperty("recipe")
        var recipe: Item?,
        @param:JsonProperty("name")
        var itemName: String?,
        @param:JsonProperty("text")
        var text: String?,
        @param:JsonProperty("reference")
        val reference: Boolean,
        @param:JsonProperty("description")
        val description: String?,
        @param:JsonProperty("short_tag_line")
        val shortTagLine: String?,
        @param:JsonProperty("item_count")
        val itemCount: Int?,
        @param:JsonProperty("review_count")
        var reviewCount: Int?,
        @param:JsonProperty("video_count")
        var videoCount: Int?,
        @param:JsonProperty("rating")
        var rating: Double?,
        @param:JsonProperty("talent_name")
        var talentName: String?,
        @param:JsonProperty("display_name")
        var displayName: String?,
        @param:JsonProperty("user_id")
        var userId: String?,
        @param:JsonProperty("timestamp")
        var timestamp: String?,
        @param:JsonProperty("on_now")
        var onNow: Boolean = false,
        @param:JsonProperty("recipe_count")
        val recipeCount: Int?,
        @param:JsonProperty("video_length")
        val videoLength: String?,
        @param:JsonProperty("video")
        var video: Item?,
        @param:JsonProperty("recipe_collection")
        val recipeCollection: Item?,
        @param:JsonProperty("video_url")
        val videoUrl: String?,
        @param:JsonProperty("editable")
        val editable: Boolean?,
        @param:JsonProperty("contains_card")
        val containsCard: Boolean,
        @param:JsonProperty("autoplay")
        val autoplay: Boolean = false,
        @param:JsonProperty("show_cc")
        val showClosedCaptions: Boolean = false,
        @param:JsonProperty("heartbeat_tracking")
        val heartbeatTracking: VideoHeartBeatTracking?,
        @param:JsonProperty("ruby_class")
        val rubyClass: String?,
        @param:JsonProperty("images")
        val images: CollectionImages?) : Serializable {

        // Placeholder item with empty strings and a blank link
        constructor() : this("", "", Self(), null, "", null, true, "", null, null, null, null, null, null, null,
            null, null, false, null, null, null, null, null, false, false, false, false, null,
            null, null)
    }

    // Heartbeat video-tracking fields read from camelCase JSON keys, such as videoName and
    // videoNLVID. Most properties drop the video prefix, so name reads videoName and runtime reads
    // videoRuntime. All values are nullable strings, including runtime, so no numeric parsing
    // happens here.
    @ProvideEmptyConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    open class VideoHeartBeatTracking(
        @JsonProperty("videoTitle")
        videoTitle: String?,
        @param:JsonProperty("videoName")
        val name: String?,
        @param:JsonProperty("friendlyname")
        val friendlyName: String?,
        @param:JsonProperty("videoPlayerType")
        val playerType: String?,
        @param:JsonProperty("videoShowTitle")
        val showTitle: String?,
        @param:JsonProperty("videoPlayerName")
        val playerName: String?,
        @param:JsonProperty("videoChannelName")
        val channelName: String?,
        @param:JsonProperty("videoMVPD")
        val MVPD: String?,
        @param:JsonProperty("videoPublisherID")
        val publisherId: String?,
        @param:JsonProperty("videoPlayType")
        val playType: String?,
        @param:JsonProperty("videoNLVID")
        val NLVID: String?,
        @param:JsonProperty("videoSCRID")
        val SCRID: String?,
        @param:JsonProperty("videoWindowing")
        val windowing: String?,
        @param:JsonProperty("videoRuntime")
        val runtime: String?) : Serializable

    // Extends Images with the named image slots used by collections, shows and talent. The JSON
    // primary image goes to the Images superclass as its first argument, with the other three
    // arguments passed as null. Each other slot, such as secondary_1 or avatar_thumb, becomes its
    // own nullable property.
    @ProvideEmptyConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    open class CollectionImages(
        @JsonProperty("primary")
        image: Images.Image?,
        @param:JsonProperty("secondary_1")
        val secondary1: Images.Image?,
        @param:JsonProperty("secondary_2")
        val secondary2: Images.Image?,
        @param:JsonProperty("secondary_3")
        val secondary3: Images.Image?,
        @param:JsonProperty("detail_primary")
        val detailPrimary: Images.Image?,
        @param:JsonProperty("detail_secondary")
        val detailSecondary: Images.Image?,
        @param:JsonProperty("avatar_thumb")
        val avatarThumb: Images.Image?,
        @param:JsonProperty("thumb")
        val thumb: Images.Image?,
        @param:JsonProperty("talent_thumb")
        val talentThumbnail: Images.Image?
    ) : Images(image, null, null, null), Serializable

    // One group of search filters. Its filters list holds Filter entries, and allowMultipleFilters
    // comes straight from the JSON. Nothing in this class enforces how many filters may be chosen.
    @ProvideEmptyConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    open class FilterCategory(
        @param:JsonProperty("name")
        val name: String,
        @param:JsonProperty("display_name")
        val displayName: Boolean,
        @param:JsonProperty("allow_multiple_filters")
        val allowMultipleFilters: Boolean,
        @param:JsonProperty("filters")
        val filters: ArrayList<Filter>) : Serializable

    // One selectable filter. The count value is read as an Int from the JSON count key and is not
    // computed here.
    @ProvideEmptyConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    open class Filter(
        @param:JsonProperty("id")
        val id: String,

        @param:JsonProperty("name")
        val name: String,

        @param:JsonProperty("count")
        val count: Int) : Serializable

    // A search term suggested for a query. A SuggestionTerm can hold a null query, so code that
    // reads the suggestions list must skip or handle null entries.
    @ProvideEmptyConstructor
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class SuggestionTerm(
        @JsonProperty("query")
        val query: String?) : Serializable
}
