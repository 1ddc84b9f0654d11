/*
 * Maps one JSON content entry onto a flat object that Gson fills by matching each @SerializedName
 * key. Its fields cover many kinds of entry at once, so a given response fills only some of them
 * and leaves the rest null. Entries nest: items holds further Item objects, and recipes, classes,
 * video, card, progress and the others hold their own DTOs, so one parse builds the whole tree.
 * Because it implements Serializable, the tree can go through Java serialization, but only when
 * every non-null nested object is serializable as well.
 */
package com.veltavo.fnplus.shared.network.dto

import com.veltavo.fnplus.shared.network.model.cards.base.CardBase
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * Gson uses. Keys missing from the JSON therefore keep their defaults: null everywhere except
 * jumpBackIn, which stays false. The count fields differ in type: seasonCount, episodeCount,
 * classCount and recipeCount are String, while itemCount and videoCount are Int, so callers must
 * parse the String ones before doing arithmetic. All properties are var and feed the generated
 * equals and hashCode, so changing one after an Item is stored in a HashSet or used as a map key
 * breaks lookups.
 */
data class Item(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("links")
    var links: Links? = null,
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
    var percentLikes: Int? = null,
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
    var items: List<Item>? = null,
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
    @SerializedName("progress")
    var progress: Progress? = null,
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
) : Serializable
