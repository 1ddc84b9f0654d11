/*
 * Maps a JSON season's name and links through Gson into a Java-serializable value.
 */
package com.fenbevex.android.foodnetwork.models.dto.shows

import com.veltavo.fnplus.shared.network.dto.Links
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Season(@SerializedName("name") val name: String, @SerializedName("links") val links: Links) :
    Serializable
