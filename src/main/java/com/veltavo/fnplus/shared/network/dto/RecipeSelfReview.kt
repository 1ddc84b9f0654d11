package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

/**
 * Not Serializable, unlike most DTOs here, so java.io object serialization of it fails.
 */
class RecipeSelfReview(
    @SerializedName("id")
    val id: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("links")
    val links: Links?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("rating")
    val rating: Float?,
    @SerializedName("display_name")
    val displayName: String?,
    @SerializedName("user_id")
    val userId: String?,
    @SerializedName("timestamp")
    val timestamp: String?
) {

    /**
     * Override equals method.
     *
     * @param other The object to compare this object to.
     * @return If the object passed in implies a data equivalence.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecipeSelfReview) return false

        // Every field takes part, so two reviews with the same id but a different text or
        // timestamp are not equal.
        if (id != other.id) return false
        if (type != other.type) return false
        if (links != other.links) return false
        if (text != other.text) return false
        if (rating != other.rating) return false
        if (displayName != other.displayName) return false
        if (userId != other.userId) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    /**
     * Override hashCode method.
     *
     * @return The calculated hash code for this object.
     */
    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next hash, with null as 0; keep exactly the
        // fields equals compares.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (links?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (rating?.hashCode() ?: 0)
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (timestamp?.hashCode() ?: 0)
        return result
    }

    /**
     * Override toString method.
     *
     * @return The string representation of this object.
     */
    override fun toString(): String {
        return "RecipeSelfReview(id=$id, type=$type, links=$links, text=$text, rating=$rating, displayName=$displayName, userId=$userId, timestamp=$timestamp)"
    }
}
