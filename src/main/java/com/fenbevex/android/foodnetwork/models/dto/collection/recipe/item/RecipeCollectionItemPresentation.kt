/*
 * Recipe row data built on DetailPresentation. It forwards id, type, title, poster image and link
 * to the base and keeps the talent, preview, video, visibility and rating values itself. The
 * base's autoplay state is chosen from the video URL when the object is built.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.collection.detail.DetailPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.rating.RatingPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoPresentation
import com.fenbevex.android.foodnetwork.util.ContentItemUtils

import java.io.Serializable

@ProvideEmptyConstructor
open class RecipeCollectionItemPresentation(
        id: String,
        title: String,
        val talentImage: String,
        val talentName: String,
        val previewImage: String,
        posterImage: String,
        link: String,
        val videoPresentation: VideoPresentation,
        val videoIconVisibility: Int,
        val onNowVisibility: Int,
        val externalUrlVisibility: Int,
        type: String,
        val rating: RatingPresentation) : DetailPresentation(
        id = id,
        type = type,
        title = title,
        posterImage = posterImage,
        link = link,
        defaultAutoPlayState = when {
            /**
             * An empty video URL picks the default state; any non-empty URL takes the current
             * state. Its value is taken once, at construction.
             */
            videoPresentation.videoUrl.isEmpty() -> ContentItemUtils.Video.defaultState
            else -> ContentItemUtils.Video.currentState }), Serializable {

    // True only for the exact type string, so a type of "recipe" gives false.
    val isExternalRecipe: Boolean
        get() = type == "external-recipe"

    // Starts false and is not a constructor parameter, so callers set it after building the row.
    var isSelected = false
}
