/*
 * Card for a single recipe, holding a preview image, a chef image, a rating, and a tag line string
 * kept as recipeOfTheDay.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.home.child

import com.fenbevex.android.foodnetwork.models.dto.collection.rating.RatingPresentation
import java.io.Serializable

class HomeRecipeItemPresentation: HomeChildItemPresentation, Serializable {

    val previewImage: String
    val chefImage: String
    val rating: RatingPresentation

    //short tag line

    val recipeOfTheDay: String

    /**
     * Passes state 0 to the parent rather than the default state. previewImage doubles as the
     * parent's posterImage.
     */
    constructor(id: String, type: String, title: String, link: String,
                previewImage: String, chefImage: String,
                saveLink: String, savedLink: String, rating: RatingPresentation, recipeOfTheDay: String) : super(id, type, title, previewImage, link, saveLink, savedLink, 0)
    {
        this.previewImage = previewImage
        this.chefImage = chefImage
        this.rating = rating
        this.recipeOfTheDay = recipeOfTheDay
    }
}
