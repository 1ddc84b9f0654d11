package com.veltavo.fnplus.shared.network.dto.shopping

import com.google.gson.annotations.SerializedName

/**
 * Body of a single free-text item added to the shopping list.
 */
data class ShoppingAddItem(
    @SerializedName("item") val item: String
)
