/*
 * Groups shopping Items under one Asset; the count and the list are both optional and read from
 * the camelCase key itemCount.
 */
package com.veltavo.fnplus.shared.network.dto.shopping

import com.google.gson.annotations.SerializedName

data class AssetItem(
    @SerializedName("asset") val asset: Asset,
    @SerializedName("itemCount") val itemCount: Int?,
    @SerializedName("items") val items: List<Item>?
)
