/*
 * Holds an instructor read from JSON, with a name, an optional description, a recipe count and
 * images.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Instructor(
        @SerializedName("type") val type: String,
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String,
        @SerializedName("description") val description: String?,
        @SerializedName("recipe_count") val recipeCount: Int,
        @SerializedName("images") val images: CollectionImages,
        @SerializedName("links") val category: Links
) : Serializable
