package com.veltavo.fnplus.shared.network.dto.shopping

import com.google.gson.annotations.SerializedName

/**
 * Body of an edit of one shopping-list item: its new text.
 */
data class ShoppingEditItem(
    @SerializedName("item") val item: String
)
