/*
 * Pause reasons Gson reads from identical JSON strings; an unlisted string does not become UNKNOWN
 * through these annotations.
 */
package com.veltavo.fnplus.shared.network.dto

import com.google.gson.annotations.SerializedName

enum class PauseCode {

    @SerializedName("APPLE_BILLING_RETRY")
    APPLE_BILLING_RETRY,

    @SerializedName("GOOGLE_ON_HOLD")
    GOOGLE_ON_HOLD,

    @SerializedName("GOOGLE_PAUSED")
    GOOGLE_PAUSED,

    @SerializedName("UNKNOWN")
    UNKNOWN
}
