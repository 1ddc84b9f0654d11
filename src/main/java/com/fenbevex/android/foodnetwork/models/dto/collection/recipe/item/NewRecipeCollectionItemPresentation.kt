/*
 * A recipe row in a collection list that takes every value the item model declares through its
 * constructor, plus links for the content item's Self. Only isSelected has a default, false. id,
 * links, expiresAt, type and isSelected are var and can change after construction, while the other
 * values stay fixed.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.collection.rating.RatingPresentationModel
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoPresentationModel

import java.io.Serializable

@ProvideEmptyConstructor
class NewRecipeCollectionItemPresentation(
        override var id: String,
        override var links: ContentItem.Self,
        override var expiresAt: String?,
        override val title: String,
        override val talentImage: String,
        override val talentName: String,
        override val previewImage: String,
        override val posterImage: String,
        override val videoPresentation: VideoPresentationModel,
        override val videoIconVisibility: Int,
        override val onNowVisibility: Int,
        override val externalUrlVisibility: Int,
        override var type: String,
        override val rating: RatingPresentationModel,
        override var isSelected: Boolean = false) : RecipeCollectionItemPresentationModel, Serializable
