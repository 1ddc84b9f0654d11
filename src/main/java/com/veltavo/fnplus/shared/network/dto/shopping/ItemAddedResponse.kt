/*
 * Reply to adding shopping items: a required type, plus an optional id, the resulting items and an
 * item count.
 */
package com.veltavo.fnplus.shared.network.dto.shopping

import com.google.gson.annotations.SerializedName

data class ItemAddedResponse(
    @SerializedName("type") val type: String,
    @SerializedName("id") val id: String?,
    @SerializedName("items") val items: List<Item>?,
    @SerializedName("itemCount") val itemCount: Int?
)
