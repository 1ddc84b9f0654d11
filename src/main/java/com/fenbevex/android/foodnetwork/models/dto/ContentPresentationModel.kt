package com.fenbevex.android.foodnetwork.models.dto

/**
 * Each read builds a new Self, so changes made through the returned object are lost.
 */
interface ContentPresentationModel : ContentItemModel {
    // By default the links hold a single empty link and assignments are ignored
    override var links: ContentItem.Self
        get() = ContentItem.Self(link = Link())
        set(value) {}
}
