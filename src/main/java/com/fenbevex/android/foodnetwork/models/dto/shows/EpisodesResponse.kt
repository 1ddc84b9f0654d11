/*
 * Maps a Gson-parsed JSON object to an episode list with its id, title, optional images and items,
 * in a Java-serializable data class; only images is declared nullable.
 */
package com.fenbevex.android.foodnetwork.models.dto.shows

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.google.gson.annotations.SerializedName
import com.fenbevex.android.foodnetwork.models.dto.Images
import java.io.Serializable

data class EpisodesResponse(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("images") val images: Images?,
    @SerializedName("items") val items: List<CollectionItem>
) : Serializable
