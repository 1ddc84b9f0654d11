/*
 * Single shopping-list entry as parsed by Gson: its text, optional check state, category and
 * measure as a string, and per-item action links.
 */
package com.veltavo.fnplus.shared.network.dto.shopping

import com.veltavo.fnplus.shared.network.dto.Link
import com.google.gson.annotations.SerializedName

data class Item(
    @SerializedName("id") val id: String,
    @SerializedName("text") val text: String,
    @SerializedName("links") val links: Links?,
    @SerializedName("checked") val checked: Boolean?,
    @SerializedName("category") val category: String?,
    @SerializedName("measure") val measure: String?,
    @SerializedName("exists") val exists: Boolean?
) {
    /**
     * The links field above resolves to this nested type, not the shared dto Links; each entry is
     * an optional Link for checking, deleting or editing.
     */
    data class Links(
        @SerializedName("checked") val checked: Link?,
        @SerializedName("delete") val delete: Link?,
        @SerializedName("edit") val edit: Link?
    )
}
