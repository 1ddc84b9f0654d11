/*
 * Defines the base JSON-mapped content item: an id, a type, an optional expiry, a set of links and
 * a video count, with unknown JSON fields ignored. Equality and hashing use id and expiresAt only,
 * while ordering uses id alone in reverse. The nested Self class holds the required self link and
 * the optional related links. An extension property reads the self href from any presentation
 * model.
 */
package com.fenbevex.android.foodnetwork.models.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.interfaces.extensions.intOrZero
import com.fenbevex.android.foodnetwork.util.ContentItemUtils
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@ProvideEmptyConstructor
open class ContentItem(
        @JsonProperty("id") override var id: String,
        @JsonProperty("type") override var type: String,
        @JsonProperty("expires_at") override var expiresAt: String?,
        @JsonProperty("links") override var links: ContentItem.Self)
  : ContentItemModel, Serializable, Comparable<ContentItem> {

    var videoCount: Int = ContentItemUtils.Video.defaultState

    constructor(id: String,
                type: String,
                expiresAt: String?,
                links: ContentItem.Self,
                videoCount: Int?) : this(id, type, expiresAt, links) {
        this.videoCount = videoCount.intOrZero()
    }

    /** The empty form that @ProvideEmptyConstructor subclasses delegate to. */
    constructor() : this("", "", null, ContentItem.Self())

    /**
     * Comparing the other item's id to this id reverses the natural order, so ids a and b sort as
     * b, a. expiresAt is ignored here, although equals uses it.
     */
    override fun compareTo(other: ContentItem): Int {
        return other.id.compareTo(id)
    }

    /**
     * type, links and videoCount take no part, so two items with the same id and expiry are equal
     * even if their links differ; hashCode below hashes the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is ContentItem) {
            val that = other as ContentItem?
            return if (id != that!!.id) {
                false
            } else expiresAt == that.expiresAt

        }
        return false
    }

    override fun hashCode(): Int {
        return 31 * id.hashCode() + (expiresAt?.hashCode() ?: 0)
    }

    /**
     * Only the self link is required; the one-argument and empty constructors set every other link
     * to null.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @ProvideEmptyConstructor
    open class Self(
            @JsonProperty("self") var link: Link,
            @JsonProperty("recipe-box") var recipeBox: Link?,
            @JsonProperty("user_review") var userReview: Link?,
            @JsonProperty("saved") var saved: Link?,
            @JsonProperty("save") var save: Link?,
            @JsonProperty("web") var web: Link?,
            @JsonProperty("recipe") var recipe: Link?,
            @JsonProperty("next") var next: Link?
    ): Serializable {
        constructor(link: Link):this(link, null, null, null, null, null, null, null)

        constructor():this(Link(), null, null, null, null, null, null, null)
    }
}

/**
 * For a model that keeps ContentPresentationModel's default links, this returns the href of a
 * newly made Link.
 */
val ContentPresentationModel.link: String
  get() = this.links.link.self
