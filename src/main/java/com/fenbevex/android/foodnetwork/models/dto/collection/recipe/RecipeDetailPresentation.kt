/*
 * Holds the full detail data for one recipe screen as a serializable, paginated presentation that
 * can also be saved. Constructor values fill the fields directly, while id, type, page and
 * nextPagePath are passed to PaginablePresentation along with an empty expiresAt and a new
 * ContentItem.Self link. Name lookups for a talent or show search the public lists
 * case-insensitively and fall back to the private chef or show, so hasChef or hasShow should be
 * checked before relying on that fallback.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.PaginablePresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.recipe.RecipeAdPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.chef.item.ChefItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.detail.DetailPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.rating.RatingPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.directions.RecipeDirectionsPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.ingredients.RecipeIngredientsPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews.RecipeReviewsSummaryPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.video.RecipeVideosPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.shows.item.ShowsItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoPresentation
import com.fenbevex.android.foodnetwork.models.dto.responses.recipebox.RecipeBoxPresentation
import com.fenbevex.android.foodnetwork.util.saves.share.SaveableItem

import java.io.Serializable

/**
 * Only ratingPresentation and notes are var, so they are the only constructor values that can be
 * replaced after construction; show and chef are private and reachable only through getTalent,
 * getShow, hasChef and hasShow.
 */
@ProvideEmptyConstructor
open class RecipeDetailPresentation(
    id: String,
    type: String,
    val name: String,
    val saveIngredientsShareText: String,
    val webUrl: String,
    val pinterestDescription: String,
    val primaryImageUrl: String,
    val videoTagLabel: String,
    val videosPresentation: RecipeVideosPresentation,
    page: Int,
    var ratingPresentation: RatingPresentation,
    val recipeBy: String,
    val talentImage: String,
    val showCredits: String,
    val level: String,
    val yield: String,
    val totalTime: String,
    val activeTime: String,
    val ingredients: ArrayList<RecipeIngredientsPresentation>,
    val directions: ArrayList<RecipeDirectionsPresentation>,
    val reviewsSummaryPresentation: RecipeReviewsSummaryPresentation,
    val youMightAlsoLikeRecipesLink: String,
    val adPresentation: RecipeAdPresentation,
    var notes: String,
    val talents: List<ChefItemPresentation>,
    val shows: List<ShowsItemPresentation>,
    private val show: ShowsItemPresentation?,
    private val chef: ChefItemPresentation?,
    nextPagePath: String,
    val source: Collection,
    val talentName: String,
    val nutrients: HashMap<String, String>?,
    val saveUrl: String,
    val savedUrl: String
) : PaginablePresentation<ContentItem>(id, type, expiresAt = "", links = ContentItem.Self(), page = page, nextPagePath = nextPagePath),
    SaveableItem, Serializable {

    override fun link(): String = ""

    /**
     * Not a constructor value, so it starts as null until something assigns it, and readers must
     * handle null.
     */
    var recipeBoxPresentation: RecipeBoxPresentation? = null

    /**
     * A videoCount of 1 gives false and a count of 2 gives true.
     */
    fun hasMultipleVideos() = videoCount > 1

    /**
     * A videoCount of 0 gives false and a count of 1 gives true.
     */
    fun hasVideo() = videoCount != 0

    override fun image() = primaryImageUrl

    override fun saveUrl() = saveUrl

    override fun savedUrl() = savedUrl

    /**
     * Lowercases both sides with the default locale and returns the first entry whose title
     * matches, or null when the list is empty or nothing matches; for example, "ABC" matches a
     * title "abc".
     */
    private fun getItemPresentation(name: String, list: List<DetailPresentation>) = list
            .firstOrNull {
                name.toLowerCase() == it.title.toLowerCase()
            }

    /**
     * The cast is needed because the lookup returns a DetailPresentation; when no talent matches,
     * chef is returned, and the !! throws if chef is null.
     */
    fun getTalent(name: String): ChefItemPresentation = (getItemPresentation(name, talents) as ChefItemPresentation?) ?: chef!!

    /**
     * Works like getTalent over shows; with no match it returns show, and the !! throws if show is
     * null.
     */
    fun getShow(name: String): ShowsItemPresentation = (getItemPresentation(name, shows) as ShowsItemPresentation?) ?: show!!

    fun hasChef() = chef != null;

    fun hasShow() = show != null;

    /**
     * Throws if the video list is empty.
     */
    fun getVideoPresentation(): VideoPresentation = videosPresentation.videos.first().videoPresentation
}
