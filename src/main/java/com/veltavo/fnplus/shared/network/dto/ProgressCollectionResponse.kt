package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ProgressCollectionResponse : Serializable {

    @SerializedName("items")
    var items: List<CollectionItem>? = null

    /**
     * Override equals method.
     *
     * @param other The object to compare this object to.
     * @return If the object passed in implies a data equivalence.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProgressCollectionResponse) {
            return false
        }
        // List equality is element-wise and ordered, so the same items in another order are not
        // equal.
        return items == other.items
    }

    /**
     * Override hashCode method.
     *
     * @return The calculated hash code for this object.
     */
    override fun hashCode(): Int {
        // A null items hashes to 0 and an empty list hashes to 1, just as equals also tells them
        // apart.
        return items?.hashCode() ?: 0
    }

    /**
     * Override toString method.
     *
     * @return The string representation of this object.
     */
    override fun toString(): String {
        return "ProgressCollectionResponse(items=$items)"
    }
}
