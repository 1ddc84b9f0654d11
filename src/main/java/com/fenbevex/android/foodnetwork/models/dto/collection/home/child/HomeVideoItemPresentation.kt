/*
 * Describes a single video entry: its recipe link, chef name, length and VideoPresentation. It
 * passes ContentItemUtils.Video.currentState to HomeChildItemPresentation, reading the value at
 * construction time.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.home.child

import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoPresentation
import com.fenbevex.android.foodnetwork.util.ContentItemUtils

import java.io.Serializable

class HomeVideoItemPresentation(
    id: String,
    type: String,
    title: String,
    link: String,
    recipeLink: String,
    chefName: String,
    image: String,
    videoLength: String,
    saveLink: String,
    savedLink: String,
    videoPresentation: VideoPresentation
)
    : HomeChildItemPresentation(
    id,
    type,
    title,
    image,
    link,
    saveLink,
    savedLink,
    ContentItemUtils.Video.currentState
), Serializable {

    /**
     * These properties store the plain constructor parameters. image is also passed to the base
     * class, so both refer to the same string.
     */
    val recipeLink: String = recipeLink
    val chefName: String = chefName
    val image: String = image
    val videoLength: String = videoLength
    val videoPresentation: VideoPresentation = videoPresentation
}
