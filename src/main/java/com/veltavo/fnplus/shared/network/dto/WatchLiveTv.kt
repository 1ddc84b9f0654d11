/*
 * Optional Gson model stating whether live TV is on now, plus its links.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

data class WatchLiveTv(
    @SerializedName("on_now") val onNow: Boolean?,
    @SerializedName("links") val links: Links?
)
