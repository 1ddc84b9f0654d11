/*
 * Reply holding a type and an optional count of shopping items.
 */
package com.veltavo.fnplus.shared.network.dto.shopping

import com.google.gson.annotations.SerializedName

data class ItemsCountResponse(
    @SerializedName("type") val type: String,
    @SerializedName("count") val count: Int?
)
