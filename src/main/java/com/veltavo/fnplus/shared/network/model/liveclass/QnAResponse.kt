/*
 * Live-class Q&A payload holding the questions, links, end timecode and a viewer count kept as a
 * string.
 */
package com.veltavo.fnplus.shared.network.model.liveclass

import com.veltavo.fnplus.shared.network.dto.Links
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor. A JSON null can still
 * make questionsList null.
 */
data class QnAResponse(
    @SerializedName("type") val type: String = "",
    @SerializedName("id") val id: String = "",
    @SerializedName("links") val link: Links? = null,
    @SerializedName("questions") val questionsList: List<Question>? = emptyList(),
    @SerializedName("end_timecode") val endTimeCode: String? = null,
    @SerializedName("live_viewers_count") val liveViewerCount: String? = null
) : Serializable
