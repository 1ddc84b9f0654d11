/*
 * Holds signature, api_key and time_stamp from JSON; field names match the snake_case keys.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

data class CloudinarySignature(
    @SerializedName("signature")
    var signature: String,
    @SerializedName("api_key")
    var api_key: String,
    @SerializedName("time_stamp")
    var time_stamp: Long
)
