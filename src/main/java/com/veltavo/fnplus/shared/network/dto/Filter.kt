/*
 * Serializable filter option with an id, a display name and a result count. Equality and hashing
 * use only id, so filters with the same id but different names or counts are equal, and a HashSet
 * keeps only one of them.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Filter(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("count")
    val count: Int
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        return if(other?.javaClass == Filter::class.java) {
            this.id == (other as Filter).id
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "Filter(id=$id, name=$name, count=$count)"
    }
}
