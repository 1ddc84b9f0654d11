/*
 * Maps a JSON object's id, links and video keys through Gson into a Java-serializable value; the
 * links key fills link.
 */
package com.fenbevex.android.foodnetwork.models.dto.shows

import com.veltavo.fnplus.shared.network.dto.Links
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class EpisodePlayUrl(
        @SerializedName("id") val id: String,
        @SerializedName("links") val link: Links?,
        @SerializedName("video") val video: Video?) : Serializable
