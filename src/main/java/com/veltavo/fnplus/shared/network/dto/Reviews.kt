package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Reviews : Serializable {

    @SerializedName("type")
    lateinit var type: String
    @SerializedName("id")
    lateinit var id: String
    /**
     * The JSON key is links but it is read into category; keep the SerializedName when renaming.
     */
    @SerializedName("links")
    lateinit var category: Links
    @SerializedName("item_count")
    var itemCount: Int = 0

    /**
     * Override equals method.
     *
     * @param other The object to compare this object to.
     * @return If the object passed in implies a data equivalence.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Reviews) return false
        if (type != other.type) return false
        if (id != other.id) return false
        if (category != other.category) return false
        if (itemCount != other.itemCount) return false
        return true
    }

    /**
     * Override hashCode method.
     *
     * @return The calculated hash code for this object.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + category.hashCode()
        // itemCount is already an Int and is added as is; a prior result of 2 and itemCount 5 give
        // 31 * 2 + 5 = 67.
        result = 31 * result + itemCount
        return result
    }

    /**
     * Override toString method.
     *
     * @return The string representation of this object.
     */
    override fun toString(): String {
        return "Reviews(type=$type, id=$id, category=$category, itemCount=$itemCount)"
    }
}
