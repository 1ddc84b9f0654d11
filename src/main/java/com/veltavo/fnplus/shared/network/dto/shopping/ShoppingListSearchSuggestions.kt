/*
 * Holds popular and suggested search strings; Gson leaves either list null when its key is
 * missing.
 */
package com.veltavo.fnplus.shared.network.dto.shopping

import com.google.gson.annotations.SerializedName

data class ShoppingListSearchSuggestions(
    @SerializedName("popular")
    val popular: List<String>?,
    @SerializedName("suggestions")
    val suggestions: List<String>?
)
