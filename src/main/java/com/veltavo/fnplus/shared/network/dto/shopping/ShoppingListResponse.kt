/*
 * Models a shopping-list reply that Gson fills by the serialized key names. It carries categories,
 * assets and popular entries, plus optional add and delete links.
 */
package com.veltavo.fnplus.shared.network.dto.shopping

import com.veltavo.fnplus.shared.network.dto.Link
import com.google.gson.annotations.SerializedName

data class ShoppingListResponse(
    @SerializedName("type")
    val type: String,
    @SerializedName("id")
    val id: String?,
    @SerializedName("links")
    val links: Links?,
    @SerializedName("categories")
    val categories: List<Category>?,
    @SerializedName("assets")
    val assets: List<AssetItem>?,
    @SerializedName("popular")
    val popularItems: List<String>?
) {
    /**
     * Both links are nullable, so a reply may offer either action, both or neither.
     */
    data class Links(
        @SerializedName("add")
        val add: Link?,
        @SerializedName("delete")
        val delete: Link?
    )
}
