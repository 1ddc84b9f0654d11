/*
 * Wraps a list of AssetKey values under the JSON field asset_keys.
 */
package com.veltavo.fnplus.shared.network.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RecipeBoxIsSavedAssets(
    @SerializedName("asset_keys")
    var asset_keys: List<AssetKey>
) : Serializable
