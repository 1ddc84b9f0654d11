/*
 * Card for a recipe collection: three tile image URLs and a recipe count as text. It sits on the
 * collection base, whose poster image is the separate detail image argument.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.home.child

import java.io.Serializable

class HomeRecipeCollectionItemPresentation: HomeChildCollectionItemPresentation, Serializable
{
    val topLeftImage: String
    val bottomLeftImage: String
    val rightImage: String

    val numberOfRecipes: String
    // Mutable selection flag, false on creation. It plays no part in equals or hashCode, which use
    // id only.
    var isSelected: Boolean = false

    constructor(id: String, type: String, title: String, link: String,
                topLeftImage: String, bottomLeftImage: String, rightImage: String,
                saveLink: String, savedLink: String, detailImage: String, numberOfRecipes: String) : super(id, type, title, detailImage, link, saveLink, savedLink)
    {
        this.topLeftImage = topLeftImage
        this.bottomLeftImage = bottomLeftImage
        this.rightImage = rightImage
        this.numberOfRecipes = numberOfRecipes
    }
}
