/*
 * Holds a shows collection that Gson fills from the JSON keys named in the annotations, with value
 * equality over all seven fields. Only items can be read from outside; the other fields serve
 * equality, hashing and printing.
 */
package com.veltavo.fnplus.shared.network.model.shows

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.Links
import com.google.gson.annotations.SerializedName

class AllShowsResponse {

    @SerializedName("type")
    private var type: String? = null

    @SerializedName("id")
    private var id: String? = null

    @SerializedName("expires_at")
    private var expiresAt: String? = null

    /**
     * Gson sets this by reflection, so if the payload has no name, reading it in equals, hashCode
     * or toString throws UninitializedPropertyAccessException.
     */
    @SerializedName("name")
    private lateinit var name: String

    @SerializedName("item_count")
    private var itemCount: Int? = null

    @SerializedName("links")
    private var links: Links? = null

    @SerializedName("items")
    lateinit var items : ArrayList<CollectionItem>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllShowsResponse) return false
        if (type != other.type) return false
        if (id != other.id) return false
        if (expiresAt != other.expiresAt) return false
        if (name != other.name) return false
        if (itemCount != other.itemCount) return false
        if (links != other.links) return false
        if (items != other.items) return false

        return true
    }

    /**
     * Combines the same seven fields that equals compares, so equal objects hash alike; a null
     * nullable field counts as 0.
     */
    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (expiresAt?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + (itemCount?.hashCode() ?: 0)
        result = 31 * result + (links?.hashCode() ?: 0)
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints expires_at and item_count under their JSON keys rather than their property names.
        return "AllShowsResponse(type=$type, id=$id, expires_at=$expiresAt, name=$name, item_count=$itemCount, links=$links, items=$items)"
    }
}
