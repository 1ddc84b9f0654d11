/*
 * Holds a show entry's data: the shared fields go to HomeChildItemPresentation, and this class
 * keeps the recipe count, image and an on-now visibility flag.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.home.child

import android.view.View

import java.io.Serializable

class HomeShowItemPresentation(
    id: String,
    type: String,
    title: String,
    link: String,
    val amountOfRecipes: String,
    val image: String,
    saveLink: String,
    savedLink: String,
    val onNowVisibility: Int
) : HomeChildItemPresentation(id, type, title, image, link, saveLink, savedLink), Serializable {

    /**
     * Computed once at construction: true only when onNowVisibility equals View.VISIBLE, so
     * INVISIBLE or GONE give false.
     */
    val isOnTVNow: Boolean = onNowVisibility == View.VISIBLE
}
