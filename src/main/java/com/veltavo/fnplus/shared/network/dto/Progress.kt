/*
 * Playback progress for one item as parsed by Gson: an id, an optional percent complete, a
 * timecode string and the CollectionItem it refers to. It is Serializable and compared by value
 * over all four fields.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Progress
    : Serializable {

    @SerializedName("id")
    var id: String? = null

    // Nullable, so an absent percent_complete stays null rather than 0.
    @SerializedName("percent_complete")
    var percent_complete: Int? = null

    @SerializedName("timecode")
    private var timecode: String? = null

    @SerializedName("asset")
    private var asset: CollectionItem? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Progress) return false

        if (id != other.id) return false
        if (percent_complete != other.percent_complete) return false
        if (timecode != other.timecode) return false
        if (asset != other.asset) return false

        return true
    }

    override fun hashCode(): Int {
        // With all fields null the hash is 0; only id and percent_complete can be read from
        // outside the class.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (percent_complete?.hashCode() ?: 0)
        result = 31 * result + (timecode?.hashCode() ?: 0)
        result = 31 * result + (asset?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Progress(id=$id, percent_complete=$percent_complete, timecode=$timecode, asset=$asset)"
    }


}
