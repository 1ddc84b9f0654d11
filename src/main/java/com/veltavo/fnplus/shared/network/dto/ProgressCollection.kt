/*
 * Maps a JSON collection of Progress entries, with its type, id and item count, into a
 * Serializable Gson-mapped value.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property defaults to null, so a missing key reads as null, and item_count is never checked
 * against the size of items.
 */
data class ProgressCollection(
    @SerializedName("type") val type: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("item_count") val item_count: Int? = null,
    @SerializedName("items") val items: List<Progress>? = null
) : Serializable
