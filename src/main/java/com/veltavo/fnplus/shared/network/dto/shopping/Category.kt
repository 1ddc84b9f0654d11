/*
 * Shopping-list category holding its items; isDeletable is read from the JSON key deletable and
 * may be absent.
 */
package com.veltavo.fnplus.shared.network.dto.shopping

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("category") val category: String,
    @SerializedName("itemCount") val itemCount: Int,
    @SerializedName("items") val items: List<Item>,
    @SerializedName("deletable") val isDeletable: Boolean?
)
