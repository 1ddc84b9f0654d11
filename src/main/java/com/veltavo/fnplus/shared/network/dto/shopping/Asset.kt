/*
 * Gson model for a shopping asset, identified by type and id, with a display name, links and
 * images.
 */
package com.veltavo.fnplus.shared.network.dto.shopping

import com.veltavo.fnplus.shared.network.dto.Images
import com.veltavo.fnplus.shared.network.dto.Links
import com.google.gson.annotations.SerializedName

/**
 * Of these fields, only images is declared nullable.
 */
data class Asset(
    @SerializedName("type") val type: String,
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("links") val links: Links,
    @SerializedName("images") val images: Images?
)
