/*
 * Describes one video for Gson, which fills each property from the JSON key in its annotation;
 * Serializable lets the whole object be passed on.
 */
package com.fenbevex.android.foodnetwork.models.dto.shows

import com.veltavo.fnplus.shared.network.dto.VideoHeartBeatTracking
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Video (
    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("description")
    val description: String?,

    @SerializedName("duration")
    var duration: String?,

    @SerializedName("heartbeat_tracking")
    val heartbeat_tracking: VideoHeartBeatTracking,

    @SerializedName("video_url")
    val videoUrl: String?

):Serializable
