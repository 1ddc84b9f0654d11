/*
 * Base presentation for one card in a home child list. It carries the DetailPresentation fields
 * plus a save URL and a saved URL, and returns them through the SaveableItem accessors. Cards
 * compare and hash by id alone.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.home.child

import com.fenbevex.android.foodnetwork.models.dto.collection.detail.DetailPresentation
import com.fenbevex.android.foodnetwork.util.ContentItemUtils
import com.fenbevex.android.foodnetwork.util.saves.share.SaveableItem
import java.io.Serializable

open class HomeChildItemPresentation constructor(id: String, type: String, title: String, posterImage: String,
                                                 link: String, val saveLink: String, val savedLink: String, state: Int) : DetailPresentation(id, type, title, posterImage, link, state), SaveableItem, Serializable
{

    // Same as the primary constructor, but state is set to ContentItemUtils.Video.defaultState.
    constructor(id: String, type: String, title: String,
                posterImage: String, link: String, saveLink: String, savedLink: String) : this(id, type, title, posterImage, link, saveLink, savedLink, ContentItemUtils.Video.defaultState)

    override fun image(): String
    {
        return posterImage
    }

    override fun link(): String
    {
        return link
    }

    override fun saveUrl(): String
    {
        return saveLink
    }

    override fun savedUrl(): String
    {
        return savedLink
    }

    // True only when both URLs hold more than whitespace. An item whose transformer fell back to
    // an empty save or saved link is not savable.
    fun savable(): Boolean
    {
        return !saveLink.isBlank() && !savedLink.isBlank()
    }

    // Any two subclass instances with the same id are equal, even a recipe card and a video card,
    // and title, state and links are ignored. hashCode uses id to match.
    override fun equals(other: Any?): Boolean
    {
        return other != null && other is HomeChildItemPresentation && other.id == id
    }

    override fun hashCode(): Int
    {
        return id.hashCode()
    }

}
