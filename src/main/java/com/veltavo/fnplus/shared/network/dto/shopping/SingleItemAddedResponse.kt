/*
 * Describes the reply to adding one item: whether it already existed or was updated, plus its
 * category and text, all nullable.
 */
package com.veltavo.fnplus.shared.network.dto.shopping

import com.google.gson.annotations.SerializedName

data class SingleItemAddedResponse(
    @SerializedName("exists")
    val exists: Boolean?,
    @SerializedName("updated")
    val updated: Boolean?,
    @SerializedName("category")
    val category: String?,
    @SerializedName("text")
    val text: String?
)
