/*
 * One entry in a shows list: a DetailPresentation with an empty second field and the default video
 * state, plus an on-now visibility value and a preview image.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.shows.item

import com.fenbevex.android.foodnetwork.models.dto.collection.detail.DetailPresentation
import com.fenbevex.android.foodnetwork.util.ContentItemUtils
import java.io.Serializable

class ShowsItemPresentation(
    id: String,
    title: String,
    val onNowVisibility: Int,
    val previewImage: String,
    posterImage: String,
    link: String
) : DetailPresentation(
    id,
    "",
    title,
    posterImage,
    link,
    ContentItemUtils.Video.defaultState
), Serializable
