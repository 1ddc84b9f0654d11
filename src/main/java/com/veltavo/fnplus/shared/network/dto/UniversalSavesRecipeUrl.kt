/*
 * Wraps one asset URL, sent under the JSON key asset_url.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

data class UniversalSavesRecipeUrl(
  @SerializedName("asset_url") private val assetUrl: String
)
