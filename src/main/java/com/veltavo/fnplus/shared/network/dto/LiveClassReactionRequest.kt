/*
 * Body of a reaction sent during a live class; Gson writes reaction, timecode and sentiment_type,
 * which defaults to "POSITIVE".
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

data class LiveClassReactionRequest(
    @SerializedName("reaction") private val reaction: String,
    @SerializedName("sentiment_type") private val sentimentType: String = "POSITIVE",
    @SerializedName("timecode") private val timecode: String
)
