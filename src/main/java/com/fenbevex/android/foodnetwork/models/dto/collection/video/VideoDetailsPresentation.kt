/*
 * Video details that also serve as a SaveableItem. The constructor stores name, talent,
 * description, image, save URL and saved URL, and the SaveableItem methods return these. The
 * properties can be read from outside but are set only by the constructor.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.video

import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link
import com.fenbevex.android.foodnetwork.util.saves.share.SaveableItem

class VideoDetailsPresentation : ContentItem, SaveableItem {
    var name: String
        private set

    var talentName: String? = null
        private set

    var description: String
        private set

    var imageUrl: String
        private set

    var saveUrl: String
        private set

    override fun saveUrl(): String {
        return saveUrl
    }

    private var savedUrl: String

    fun getSavedUrl(): String {
        return savedUrl
    }

    override fun image(): String {
        return imageUrl
    }

    override fun savedUrl(): String {
        return savedUrl
    }

    /**
     * Reads the self URL of links; the !! operators throw NullPointerException if links or its
     * link is null.
     */
    override fun link(): String {
        return links!!.link!!.self
    }

    /**
     * Expiry is always null here, and links starts as a Self wrapping a new Link.
     */
    constructor(id: String, name: String, talentName: String?, description: String, imageUrl: String, type: String, saveUrl: String, savedUrl: String) : super(id, type, null, ContentItem.Self(Link())) {
        this.name = name
        this.talentName = talentName
        this.description = description
        this.imageUrl = imageUrl
        this.saveUrl = saveUrl
        this.savedUrl = savedUrl
    }
}
