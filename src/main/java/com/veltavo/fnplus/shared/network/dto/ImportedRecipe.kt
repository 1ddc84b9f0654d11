/*
 * Holds one imported recipe as Gson reads it from JSON, each property filled from its
 * @SerializedName key. Only type, id, links and scraped are declared non-null, while every recipe
 * content field may be absent. The three times are whole numbers, but servings stays a free-form
 * string.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

data class ImportedRecipe(
        @SerializedName("type") val type: String,
        @SerializedName("id") val id: String,
        @SerializedName("links") val links: Links,
        @SerializedName("title") val title: String?,
        @SerializedName("image_url") val image_url: String?,
        @SerializedName("ingredients") val ingredients: List<String>?,
        @SerializedName("directions") val directions: List<String>?,
        @SerializedName("total_time") val total_time: Int?,
        @SerializedName("cook_time") val cook_time: Int?,
        @SerializedName("prep_time") val prep_time: Int?,
        @SerializedName("servings") val servings: String?,
        @SerializedName("images") val images: CollectionImages?,
        @SerializedName("scraped") val scraped: Boolean,
        @SerializedName("source_url") val source_url: String?,
        @SerializedName("note") val note: String?
) {
    /**
     * Pairs the self and delete Link objects that belong to this one record.
     */
    data class Links(
            @SerializedName("self") val self: Link,
            @SerializedName("delete") val delete: Link
    )
}
