package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Represents a progress object with progress position (timecode) and progress percentage.
 *
 * @property lastViewedTime The last time viewed on the asset.
 * @property percentComplete The percent progress the asset is marked as.
 * @property timeCode The time code at which the asset is marked as viewed up to.
 */
data class ProgressResponse(
        @SerializedName("last_viewed_time")
        val lastViewedTime: String?,
        @SerializedName("percent_complete")
        val percentComplete: Int?,
        @SerializedName("timecode")
        val timeCode: String?
) : Serializable
