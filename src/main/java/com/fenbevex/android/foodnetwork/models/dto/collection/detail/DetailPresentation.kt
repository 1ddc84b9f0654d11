/*
 * Base presentation for detail entries, storing the title, poster image and link on top of
 * ContentItem. Both full constructors end in the six-argument one, which hands ContentItem the id,
 * the type, an empty string and the link wrapped as ContentItem.Self(Link(link)), so the link is
 * held twice.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.detail

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link
import com.fenbevex.android.foodnetwork.util.ContentItemUtils
import java.io.Serializable

@ProvideEmptyConstructor
open class DetailPresentation : ContentItem, Serializable {
    lateinit var title: String
        private set
    lateinit var posterImage: String
        private set
    lateinit var link: String
        private set

    /**
     * When no autoplay state is given, ContentItemUtils.Video.defaultState is used.
     */
    constructor(id: String,
                type: String,
                title: String,
                posterImage: String,
                link: String) : this(id, type, title, posterImage, link, ContentItemUtils.Video.defaultState)

    constructor(id: String,
                type: String,
                title: String,
                posterImage: String,
                link: String,
                defaultAutoPlayState: Int) : super(id, type, "", ContentItem.Self(Link(link)), defaultAutoPlayState) {
        this.title = title
        this.posterImage = posterImage
        this.link = link
    }

    constructor() : super()
}
