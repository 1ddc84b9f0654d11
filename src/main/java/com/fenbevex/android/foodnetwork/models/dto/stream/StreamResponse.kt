/*
 * Holds a stream response decoded by Gson, which maps each JSON key named in SerializedName onto a
 * property.
 */
package com.fenbevex.android.foodnetwork.models.dto.stream

import com.google.gson.annotations.SerializedName

data class StreamResponse(
    @SerializedName("stream")
    val streamUrl: String,
    @SerializedName("type")
    val type: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("class_start_offset_timecode")
    val classStartOffset: String
)
