/*
 * Holds an introductory offer for one product ID, with an enabled flag, an integer timer duration
 * and links.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

data class IntroductoryOffer(
        @SerializedName("product_id") val productID: String,
        @SerializedName("enabled") val enabled: Boolean,
        @SerializedName("timer_duration") val timerDuration: Int,
        @SerializedName("links") val links: Links
)
