/*
 * Four nullable strings mapped from capitalized JSON keys; all default to null, so absent keys
 * leave null.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdTracking(
    @SerializedName("Topic")
    var topic: String? = null,
    @SerializedName("AdKey1")
    var adKey1: String? = null,
    @SerializedName("Category")
    var category: String? = null,
    @SerializedName("Ingredients")
    var ingredients: String? = null
) : Serializable
