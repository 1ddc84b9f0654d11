/*
 * Serializable group of direction strings with an optional label and yield, filled by Gson.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DirectionGroups(
    @SerializedName("label") val label: String?,
    @SerializedName("yield") val yield: String?,
    @SerializedName("directions") val directions: List<String>
) : Serializable
