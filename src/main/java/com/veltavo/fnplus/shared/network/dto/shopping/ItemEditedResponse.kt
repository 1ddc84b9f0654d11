/*
 * Reply to editing a shopping item, carrying a type and an optional id and updated item.
 */
package com.veltavo.fnplus.shared.network.dto.shopping

import com.google.gson.annotations.SerializedName

data class ItemEditedResponse(
    @SerializedName("type") val type: String,
    @SerializedName("id") val id: String?,
    @SerializedName("item") val item: Item?
)
