/*
 * Turns a collection's items into recipe card presentation objects by two parallel routes: the
 * injected RecipeCollectionItemTransformer, and the Collection and Collection.Item extension
 * functions that build NewRecipeCollectionItemPresentation through top-level helpers. Both routes
 * branch on item.type. "external-recipe" gets the plain image URL, a web link and a visible
 * external-URL marker, and every other type is built as "recipe". Both routes share getTalentName
 * and getVideoIconVisibility. In the regular branch, each route assigns the item to its own video
 * field before the video presentation is built.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item

import android.view.View
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.app.App
import com.fenbevex.android.foodnetwork.app.applyImageSize
import com.fenbevex.android.foodnetwork.app.toVisibility
import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.interfaces.extensions.orDefault
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.dto.collection.rating.RatingTransformer
import com.fenbevex.android.foodnetwork.models.dto.collection.rating.asRatingPresentationModel
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoTransformer
import com.fenbevex.android.foodnetwork.models.dto.collection.video.asVideoPresentationModel
import com.fenbevex.android.foodnetwork.util.ContentItemUtils
import org.apache.commons.lang3.StringUtils

/**
 * Open, and built from three collaborators: image dimension and visibility helpers, the video
 * transformer and the rating transformer.
 */
@ProvideEmptyConstructor
open class RecipeCollectionItemTransformer(private val mContentItemUtils: ContentItemUtils,
                                           private val mVideoTransformer: VideoTransformer,
                                           private val mRatingTransformer: RatingTransformer) {

    /**
     * Keeps item order with one presentation per item, and returns an empty list when items is
     * null or empty.
     */
    fun transform(collection: Collection): ArrayList<RecipeCollectionItemPresentation> {
        val models = ArrayList<RecipeCollectionItemPresentation>()
        collection.items?.forEach { item ->
            models.add(transform(item))
        }
        return models
    }

    /**
     * External recipes use the primary image's url, and regular ones use its template. For
     * example, an external item whose primary url is "a.jpg" gets "a.jpg" as previewImage, and
     * posterImage is that value passed through applyDimensions.
     */
    fun transform(item: Collection.Item): RecipeCollectionItemPresentation {
        // Missing images, primary image or talent thumbnail fall back to empty strings rather than
        // null.
        val image = item.images?.primary
        val thumb = image?.template ?: ""
        val defaultThumb = image?.url ?: ""
        val talentPicture = item.images?.talentThumbnail?.template ?: ""

        when (item.type) {
            "external-recipe" -> return RecipeCollectionItemPresentation(
                    id = item.id,
                    title = item.itemName ?: "",
                    talentImage = talentPicture,
                    talentName = "",
                    previewImage = defaultThumb,
                    posterImage = mContentItemUtils.applyDimensions(defaultThumb),
                    link = item.links?.web?.self ?: "",
                    videoPresentation = mVideoTransformer.transform(item),
                    videoIconVisibility = View.INVISIBLE,
                    onNowVisibility = View.INVISIBLE,
                    externalUrlVisibility = View.VISIBLE,
                    type = "external-recipe",
                    rating = mRatingTransformer.transform(item))
            // Every other type is handled as a regular recipe
            else -> {
                // Mutates the caller's item, and runs before mVideoTransformer.transform(item) is
                // evaluated in the constructor call below.
                item.video = item
                // The link needs links and links.link to be non-null, or the !! throws
                // NullPointerException, whereas the external branch falls back to "".
                return RecipeCollectionItemPresentation(
                        id = item.id,
                        title = item.itemName ?: "",
                        talentImage = talentPicture,
                        talentName = getTalentName(item),
                        previewImage = thumb,
                        posterImage = mContentItemUtils.applyDimensions(thumb),
                        link = item.links?.link!!.self,
                        videoPresentation = mVideoTransformer.transform(item),
                        videoIconVisibility = getVideoIconVisibility(item),
                        onNowVisibility = mContentItemUtils.getVisibility(item.onNow),
                        externalUrlVisibility = View.GONE,
                        type = "recipe",
                        rating = mRatingTransformer.transform(item)
                )
            }
        }
    }
}

/**
 * INVISIBLE, unlike GONE, keeps the icon's layout space when there is no video.
 */
internal fun getVideoIconVisibility(item: Collection.Item): Int {
    return if (hasVideo(item)) {
        View.VISIBLE
    } else {
        View.INVISIBLE
    }
}

/**
 * Returns "" for a null, empty or whitespace-only name. Otherwise the "{talent_name}" placeholder
 * in the author_by string is replaced with the name, which needs App.getInstance() to be
 * available.
 */
internal fun getTalentName(item: Collection.Item): String {
    var talentName = ""
    if (StringUtils.isNotBlank(item.talentName)) {
        talentName = App.getInstance()
                .getString(R.string.author_by)
                .replace("{talent_name}", item.talentName!!)
    }
    return talentName
}

/**
 * True when videoCount is non-null and non-zero, or when videoUrl is non-blank. For example, count
 * 0 with url "  " gives false, and count null with url "x" gives true.
 */
private fun hasVideo(item: Collection.Item): Boolean {
    return (item.videoCount != null && item.videoCount != 0) || (StringUtils.isNotBlank(item.videoUrl))
}

/**
 * The this@ label is needed because inside apply, this is the ArrayList, not the Collection. A
 * null items list yields an empty list.
 */
fun Collection.getItemsAsRecipeCollectionItemModels(): ArrayList<RecipeCollectionItemPresentationModel> {
    return ArrayList<RecipeCollectionItemPresentationModel>().apply {
        this@getItemsAsRecipeCollectionItemModels.items?.forEach {
            add(it.getAsRecipeCollectionItemPresentationModel())
        }
    }
}

/**
 * Mirrors transform(item), but it carries the whole links object with expiresAt set to null, and
 * sizes images through applyImageSize.
 */
fun Collection.Item.getAsRecipeCollectionItemPresentationModel(): RecipeCollectionItemPresentationModel {
    val thumb = this.images?.primary?.template ?: ""
    val defaultThumb = this.images?.primary?.url ?: ""
    val talentPicture = this.images?.talentThumbnail?.template ?: ""

    return when (this.type) {
        "external-recipe" -> NewRecipeCollectionItemPresentation(
                id = this.id,
                links = links.orDefault(ContentItem.Self()),
                expiresAt = null,
                title = this.itemName ?: "",
                talentImage = talentPicture,
                talentName = "",
                previewImage = defaultThumb,
                posterImage = applyImageSize(defaultThumb),
                videoPresentation = this.asVideoPresentationModel,
                videoIconVisibility = View.INVISIBLE,
                onNowVisibility = View.INVISIBLE,
                externalUrlVisibility = View.VISIBLE,
                type = "external-recipe",
                rating = this.asRatingPresentationModel)
        // Every other type is handled as a regular recipe
        else -> {
            // The same self-assignment as in the class, done before asVideoPresentationModel is
            // read below.
            this.video = this
            // Regular items need non-null links, while the external branch substitutes
            // ContentItem.Self() via orDefault.
            NewRecipeCollectionItemPresentation(
                    id = this.id,
                    links = links!!,
                    expiresAt = null,
                    title = this.itemName ?: "",
                    talentImage = talentPicture,
                    talentName = getTalentName(this),
                    previewImage = thumb,
                    posterImage = applyImageSize(thumb),
                    videoPresentation = this.asVideoPresentationModel,
                    videoIconVisibility = getVideoIconVisibility(this),
                    onNowVisibility = this.onNow.toVisibility(),
                    externalUrlVisibility = View.GONE,
                    type = "recipe",
                    rating = this.asRatingPresentationModel
            )
        }
    }
}
