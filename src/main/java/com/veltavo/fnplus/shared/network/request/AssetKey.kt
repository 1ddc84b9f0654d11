/*
 * Gson model naming one asset by its type and id, listed inside RecipeBoxIsSavedAssets.
 */
package com.veltavo.fnplus.shared.network.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AssetKey(
    @SerializedName("type")
    var type: String,

    @SerializedName("id")
    var id: String
) : Serializable
