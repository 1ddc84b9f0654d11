/*
 * Describes one server content entry with id, type, expiry, links and video count. Equality and
 * hashing use only id and expiresAt, and natural ordering sorts by id in descending order.
 */
package com.veltavo.fnplus.shared.network.dto

import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class ContentItem(

    @SerializedName("id")
    open var id: String = "",

    @SerializedName("type")
    open var type: String = "",

    @SerializedName("expires_at")
    open var expiresAt: String? = null,

    @SerializedName("links")
    open var links: Links = Links(),

    @SerializedName("video_count")
    open var videoCount: Int = 0

) : ContentItemModel, Serializable, Comparable<ContentItem> {

    /**
     * Constructor where type is not given
     * */
    constructor(
        id: String,
        expiresAt: String?,
        links: Links,
        videoCount: Int?
    ): this(id, "", expiresAt, links, videoCount.valueOrZero())

    /**
     * Matches the primary constructor but takes a nullable count, passing it through valueOrZero
     * so the primary constructor receives a non-null Int.
     */
    constructor(
        id: String,
        type: String,
        expiresAt: String?,
        links: Links,
        videoCount: Int?
    ): this(id, type, expiresAt, links, videoCount.valueOrZero())

    /**
     * The comparison is reversed: with this id "a" and other id "b", "b".compareTo("a") is
     * positive, so "a" sorts after "b".
     */
    override fun compareTo(other: ContentItem): Int {
        return other.id.compareTo(id)
    }

    override fun equals(other: Any?): Boolean {
        if(this === other)
            return true
        if(other !is ContentItem)
            return false
        if(id != other.id)
            return false
        if(expiresAt != other.expiresAt)
            return false
        return true
    }

    override fun hashCode(): Int {
        return id.hashCode() * 31 + (expiresAt?.hashCode() ?: 0)
    }

}
