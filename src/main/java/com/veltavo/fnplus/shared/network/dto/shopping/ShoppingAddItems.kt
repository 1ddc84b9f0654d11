/*
 * Request body listing item texts to add, optionally tied to a recipe id and a type, which both
 * default to null.
 */
package com.veltavo.fnplus.shared.network.dto.shopping

import com.google.gson.annotations.SerializedName

data class ShoppingAddItems(
    @SerializedName("items") val items: List<String>,
    @SerializedName("recipe_id") val recipe_id: String? = null,
    @SerializedName("type") val type: String? = null
)
