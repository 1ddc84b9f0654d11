/*
 * Defines the values a recipe list row exposes, implemented by NewRecipeCollectionItemPresentation
 * and, through the header model, by NewRecipeCollectionHeaderItemPresentation. Its two derived
 * properties are computed from type and the video URL, so implementers supply only the stored
 * values.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item

import com.fenbevex.android.foodnetwork.models.dto.ContentPresentationModel
import com.fenbevex.android.foodnetwork.models.dto.collection.rating.RatingPresentationModel
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoPresentationModel
import com.fenbevex.android.foodnetwork.util.ContentItemUtils

interface RecipeCollectionItemPresentationModel: ContentPresentationModel {

    val title: String
    val talentImage: String
    val talentName: String
    val previewImage: String
    val posterImage: String
    val videoPresentation: VideoPresentationModel
    val videoIconVisibility: Int
    val onNowVisibility: Int
    val externalUrlVisibility: Int
    val rating: RatingPresentationModel

    /**
     * True only when type equals the exact string "external-recipe".
     */
    val isExtenalRecipe: Boolean
        get() = type == "external-recipe"

    /**
     * Returns an autoplay state, not a count. An empty video URL gives defaultState; otherwise it
     * gives currentState, read again on every access.
     */
    val videoCount: Int
        get() = when {
                videoPresentation.videoUrl.isEmpty() -> ContentItemUtils.Video.defaultState
                else -> ContentItemUtils.Video.currentState }

    var isSelected: Boolean
}
