/*
 * Holds one JSON response as Gson reads it: each field is filled from the key named in its
 * @SerializedName, and a key that is absent or null leaves the field null, except itemCount, which
 * stays 0. One class covers collection, recipe detail, search and paging keys, and a recipe nests
 * another Collection under "recipe". A few fields have public getters with private setters, so
 * other code reads them but cannot set them. The rest are private, and within this class only
 * equals, hashCode and toString read them; all three walk the same full list of fields.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import java.util.HashMap

/**
 * The overrides below do not call the ContentItem versions, so whatever ContentItem holds takes no
 * part in equality, hashing or toString.
 */
class Collection : ContentItem() {

    @SerializedName("item_count")
    var itemCount = 0
        private set

    @SerializedName("searches")
    private var searches: ArrayList<String>? = null

    @SerializedName("ad_tracking")
    private var adTracking: AdTracking? = null

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("images")
    var images: CollectionImages? = null
        private set

    @SerializedName("recently_aired")
    private var recentlyAired: Boolean? = null

    @SerializedName("copyright")
    private var copyright: String? = null

    @SerializedName("servings")
    private var servings: String? = null

    /**
     * Kotlin reserves the word yield, so the name is escaped with backticks here and wherever it
     * is used; the JSON key is plain yield.
     */
    @SerializedName("yield")
    private var `yield`: String? = null

    @SerializedName("description")
    private var description: String? = null

    @SerializedName("difficulty")
    private var difficulty: String? = null

    @SerializedName("talent_name")
    var talentName: String? = null
        private set

    @SerializedName("total_time")
    private var totalTime: Int? = null

    @SerializedName("prep_time")
    private var prepTime: Int? = null

    @SerializedName("cook_time")
    private var cookTime: Int? = null

    @SerializedName("cook_notes")
    private var cookNotes: String? = null

    @SerializedName("special_equipment")
    private var specialEquipment: String? = null

    @SerializedName("active_time")
    private var activeTime: Int? = null

    @SerializedName("on_now")
    private var onNow: Boolean? = null

    @SerializedName("byline")
    private var byline: String? = null

    @SerializedName("rating")
    private var rating: Double? = null

    @SerializedName("videos")
    private var videos: Videos? = null

    @SerializedName("attribution")
    private var attribution: String? = null

    /**
     * authors and source both hold lists of Instructor; list equality below compares them element
     * by element and in order.
     */
    @SerializedName("authors")
    private var authors: List<Instructor>? = null

    @SerializedName("source")
    private var source: List<Instructor>? = null

    @SerializedName("talent")
    private var talent: Instructor? = null

    @SerializedName("talents")
    private var talents: ArrayList<Instructor>? = null

    @SerializedName("review_count")
    private var reviewCount: Int? = null

    @SerializedName("reviews")
    private var reviews: Reviews? = null

    @SerializedName("ingredient_groups")
    private var ingredientGroups: ArrayList<IngredientGroups>? = null

    @SerializedName("direction_groups")
    private var directionGroups: ArrayList<DirectionGroups>? = null

    @SerializedName("warnings")
    private var warnings: List<String>? = null

    /**
     * Declared as HashMap, so Gson builds a HashMap from nutrient name to text; equals compares
     * its entries without regard to order.
     */
    @SerializedName("nutrients")
    private var nutrients: HashMap<String, String>? = null

    @SerializedName("steps")
    private var steps: ArrayList<StepItem>? = null

    /**
     * The same class nested one level down: equals, hashCode and toString recurse into it, so
     * their cost grows with how deeply recipes nest.
     */
    @SerializedName("recipe")
    private var recipe: Collection? = null

    @SerializedName("next_page_path")
    private var nextPagePath: String? = null

    @SerializedName("page")
    private var page: Int? = null

    @SerializedName("page_size")
    private var pageSize: Int? = null

    @SerializedName("did_you_mean")
    private var didYouMean: String? = null

    /**
     * The property name differs from its key, suggested_search_terms, as with howTos and
     * searchResults; parsing keeps working after a rename only while the annotation keeps that
     * key.
     */
    @SerializedName("suggested_search_terms")
    private var suggestions: ArrayList<SuggestionTerm>? = null

    /**
     * Like itemCount, name, images, talentName, title, totalCount and items, this has a public
     * getter and a private setter; it stays null when recipe_count is absent.
     */
    @SerializedName("recipe_count")
    var recipeCount: Int? = null
        private set

    @SerializedName("show")
    private var show: CollectionItem? = null

    @SerializedName("shows")
    private var shows: List<CollectionItem>? = null

    @SerializedName("tasks")
    private var tasks: List<String>? = null

    @SerializedName("tips")
    private var tips: List<String>? = null

    /**
     * Typed List<Any>, so Gson gives each element its generic form (maps for objects, Double for
     * numbers, strings, booleans, lists), and equals compares those forms.
     */
    @SerializedName("classes")
    private var classes: List<Any>? = null

    @SerializedName("how_to_videos")
    private var howTos: List<CollectionItem>? = null

    @SerializedName("filter_categories")
    private var filterCategories: List<FilterCategory>? = null

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("results")
    private var searchResults: List<SearchResult>? = null

    @SerializedName("total_count")
    var totalCount: Int? = null
        private set

    @SerializedName("tv_rating")
    private var tvRating: String? = null

    @SerializedName("items")
    var items: List<CollectionItem>? = null
        private set

    object Types

    object Title

    object RowTypes

    object Experience

    object BlockKind

    object BlockSize

    object Action

    /**
     * Checks identity first, then type with !is, so an instance of a subclass can equal a
     * Collection. It then compares each field in declaration order and returns false at the first
     * difference. Nullable fields use Kotlin's ==, where two nulls are equal and a null never
     * equals a value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Collection) return false

        if (itemCount != other.itemCount) return false
        if (searches != other.searches) return false
        if (adTracking != other.adTracking) return false
        if (name != other.name) return false
        if (images != other.images) return false
        if (recentlyAired != other.recentlyAired) return false
        if (copyright != other.copyright) return false
        if (servings != other.servings) return false
        if (`yield` != other.`yield`) return false
        if (description != other.description) return false
        if (difficulty != other.difficulty) return false
        if (talentName != other.talentName) return false
        if (totalTime != other.totalTime) return false
        if (prepTime != other.prepTime) return false
        if (cookTime != other.cookTime) return false
        if (cookNotes != other.cookNotes) return false
        if (specialEquipment != other.specialEquipment) return false
        if (activeTime != other.activeTime) return false
        if (onNow != other.onNow) return false
        if (byline != other.byline) return false
        // Double? compares through Double.equals, so NaN equals NaN and 0.0 differs from -0.0,
        // matching what rating?.hashCode() gives.
        if (rating != other.rating) return false
        if (videos != other.videos) return false
        if (attribution != other.attribution) return false
        if (authors != other.authors) return false
        if (source != other.source) return false
        if (talent != other.talent) return false
        if (talents != other.talents) return false
        if (reviewCount != other.reviewCount) return false
        if (reviews != other.reviews) return false
        if (ingredientGroups != other.ingredientGroups) return false
        if (directionGroups != other.directionGroups) return false
        if (warnings != other.warnings) return false
        if (nutrients != other.nutrients) return false
        if (steps != other.steps) return false
        if (recipe != other.recipe) return false
        if (nextPagePath != other.nextPagePath) return false
        if (page != other.page) return false
        if (pageSize != other.pageSize) return false
        if (didYouMean != other.didYouMean) return false
        if (suggestions != other.suggestions) return false
        if (recipeCount != other.recipeCount) return false
        if (show != other.show) return false
        if (shows != other.shows) return false
        if (tasks != other.tasks) return false
        if (tips != other.tips) return false
        if (classes != other.classes) return false
        if (howTos != other.howTos) return false
        if (filterCategories != other.filterCategories) return false
        if (title != other.title) return false
        if (searchResults != other.searchResults) return false
        if (totalCount != other.totalCount) return false
        if (tvRating != other.tvRating) return false
        // A field that is added to the class and compared here must also be mixed into hashCode,
        // or two equal objects could hash differently.
        if (items != other.items) return false

        return true
    }

    /**
     * Mixes the same fields as equals, in the same order: each step multiplies the running value
     * by 31 and adds one field's hash, with 0 for null, and Int arithmetic wraps silently on
     * overflow. Take itemCount 1, searches and adTracking null and name "a" (hash 97): the first
     * steps give 31, then 961, then 961 * 31 + 97 = 29888, and each later field repeats the step.
     */
    override fun hashCode(): Int {
        // Seeded with itemCount itself rather than a hash, since it is a non-null Int.
        var result = itemCount
        result = 31 * result + (searches?.hashCode() ?: 0)
        result = 31 * result + (adTracking?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + (recentlyAired?.hashCode() ?: 0)
        result = 31 * result + (copyright?.hashCode() ?: 0)
        result = 31 * result + (servings?.hashCode() ?: 0)
        result = 31 * result + (`yield`?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (difficulty?.hashCode() ?: 0)
        result = 31 * result + (talentName?.hashCode() ?: 0)
        result = 31 * result + (totalTime?.hashCode() ?: 0)
        result = 31 * result + (prepTime?.hashCode() ?: 0)
        result = 31 * result + (cookTime?.hashCode() ?: 0)
        result = 31 * result + (cookNotes?.hashCode() ?: 0)
        result = 31 * result + (specialEquipment?.hashCode() ?: 0)
        result = 31 * result + (activeTime?.hashCode() ?: 0)
        result = 31 * result + (onNow?.hashCode() ?: 0)
        result = 31 * result + (byline?.hashCode() ?: 0)
        result = 31 * result + (rating?.hashCode() ?: 0)
        result = 31 * result + (videos?.hashCode() ?: 0)
        result = 31 * result + (attribution?.hashCode() ?: 0)
        result = 31 * result + (authors?.hashCode() ?: 0)
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (talent?.hashCode() ?: 0)
        result = 31 * result + (talents?.hashCode() ?: 0)
        result = 31 * result + (reviewCount?.hashCode() ?: 0)
        result = 31 * result + (reviews?.hashCode() ?: 0)
        result = 31 * result + (ingredientGroups?.hashCode() ?: 0)
        result = 31 * result + (directionGroups?.hashCode() ?: 0)
        result = 31 * result + (warnings?.hashCode() ?: 0)
        result = 31 * result + (nutrients?.hashCode() ?: 0)
        result = 31 * result + (steps?.hashCode() ?: 0)
        // Recurses into the nested recipe, as equals does.
        result = 31 * result + (recipe?.hashCode() ?: 0)
        result = 31 * result + (nextPagePath?.hashCode() ?: 0)
        result = 31 * result + (page?.hashCode() ?: 0)
        result = 31 * result + (pageSize?.hashCode() ?: 0)
        result = 31 * result + (didYouMean?.hashCode() ?: 0)
        result = 31 * result + (suggestions?.hashCode() ?: 0)
        result = 31 * result + (recipeCount?.hashCode() ?: 0)
        result = 31 * result + (show?.hashCode() ?: 0)
        result = 31 * result + (shows?.hashCode() ?: 0)
        result = 31 * result + (tasks?.hashCode() ?: 0)
        result = 31 * result + (tips?.hashCode() ?: 0)
        result = 31 * result + (classes?.hashCode() ?: 0)
        result = 31 * result + (howTos?.hashCode() ?: 0)
        result = 31 * result + (filterCategories?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (searchResults?.hashCode() ?: 0)
        result = 31 * result + (totalCount?.hashCode() ?: 0)
        result = 31 * result + (tvRating?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field declared here, private ones included, and each nested value through its
     * own toString. A nested recipe appears in full inside the text, and ContentItem's fields are
     * not shown.
     */
    override fun toString(): String {
        // The escaped name needs the ${...} form inside a string template.
        return "Collection(itemCount=$itemCount, searches=$searches, adTracking=$adTracking, name=$name, images=$images, recentlyAired=$recentlyAired, copyright=$copyright, servings=$servings, yield=${`yield`}, description=$description, difficulty=$difficulty, talentName=$talentName, totalTime=$totalTime, prepTime=$prepTime, cookTime=$cookTime, cookNotes=$cookNotes, specialEquipment=$specialEquipment, activeTime=$activeTime, onNow=$onNow, byline=$byline, rating=$rating, videos=$videos, attribution=$attribution, authors=$authors, source=$source, talent=$talent, talents=$talents, reviewCount=$reviewCount, reviews=$reviews, ingredientGroups=$ingredientGroups, directionGroups=$directionGroups, warnings=$warnings, nutrients=$nutrients, steps=$steps, recipe=$recipe, nextPagePath=$nextPagePath, page=$page, pageSize=$pageSize, didYouMean=$didYouMean, suggestions=$suggestions, recipeCount=$recipeCount, show=$show, shows=$shows, tasks=$tasks, tips=$tips, classes=$classes, howTos=$howTos, filterCategories=$filterCategories, title=$title, searchResults=$searchResults, totalCount=$totalCount, tvRating=$tvRating, items=$items)"
    }
}
