/*
 * Gson-mapped response model for a named video collection, carrying its links, images, ad tracking
 * data and a list of CollectionItem entries.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills these fields by reflection, so a key missing from the JSON can still arrive null
 * despite the non-null types.
 */
data class Videos(
    @SerializedName("type") val type: String,
    @SerializedName("id") val id: String,
    @SerializedName("links") val links: Links,
    @SerializedName("name") val name: String,
    @SerializedName("item_count") val itemCount: Int,
    @SerializedName("images") val images: Images,
    @SerializedName("ad_tracking") val adTracking: AdTracking,
    @SerializedName("items") val items: List<CollectionItem>
) : Serializable
