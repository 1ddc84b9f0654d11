/*
 * A section header row in a recipe collection list. Only headerText carries data; every other
 * member the item model requires is filled with empty strings, new default video and rating
 * objects, or -1 for the three visibility values.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item

import com.fenbevex.android.foodnetwork.models.dto.collection.rating.NewRatingPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.video.NewVideoPresentation

import java.io.Serializable

class NewRecipeCollectionHeaderItemPresentation(override val headerText: String) : RecipeCollectionHeaderItemPresentationModel, Serializable{
    /**
     * isSelected, expiresAt, id and type are var here, so callers may change them on a header; the
     * rest are fixed.
     */
    override var isSelected: Boolean = false
    override var expiresAt: String? = null
    override val title: String = ""
    override val talentImage: String = ""
    override val talentName: String = ""
    override val previewImage: String = ""
    override val posterImage: String = ""
    override val videoPresentation: NewVideoPresentation = NewVideoPresentation()
    override val videoIconVisibility: Int = -1
    override val onNowVisibility: Int = -1
    override val externalUrlVisibility: Int = -1
    override val rating: NewRatingPresentation = NewRatingPresentation()
    override var id: String = ""
    override var type: String = ""
}
