/*
 * Holds one cooking step decoded by Gson from its JSON keys; being Serializable lets it travel
 * inside the Serializable CookingStepsResponse, whose steps list is made of these.
 */
package com.fenbevex.android.foodnetwork.models.dto.sxs

import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.google.gson.annotations.SerializedName
import com.fenbevex.android.foodnetwork.models.dto.Images
import java.io.Serializable

data class CookingStep(
    @SerializedName("title")
    val title: String,
    @SerializedName("instructions")
    val instructions: String,
    @SerializedName("chef_tip")
    val chefTips: String,
    @SerializedName("images")
    val images: Images?,
    @SerializedName("video")
    val video: CollectionItem?
) : Serializable
