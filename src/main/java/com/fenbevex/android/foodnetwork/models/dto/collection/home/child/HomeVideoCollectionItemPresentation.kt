/*
 * Describes a video collection with four preview images and a video count. The top-left image also
 * serves as the base class's image. The base state is read from
 * ContentItemUtils.Video.currentState when the object is built, so each instance keeps whatever
 * value that held then.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.home.child

import com.fenbevex.android.foodnetwork.util.ContentItemUtils

import java.io.Serializable

class HomeVideoCollectionItemPresentation (
    id: String,
    type: String,
    title: String,
    link: String,
    val topLeftImage: String,
    val bottomLeftImage: String?,
    val topRightImage: String,
    saveLink: String,
    savedLink: String,
    val bottomRightImage: String,
    val numberOfVideos: String
) : HomeChildCollectionItemPresentation(id, type, title, link, saveLink, savedLink, topLeftImage, ContentItemUtils.Video.currentState), Serializable
