/*
 * Signals that can be given as a Stop reason, each with a fixed name.
 */
package com.fenbevex.android.foodnetwork.player.enums

import java.util.Locale

sealed class PlayerSignal(val name: String) {
    object Pause : PlayerSignal("pause")
    object External : PlayerSignal("external")
    object EndLiveStream : PlayerSignal("end_live_stream")
    /**
     * For example, CONTENT_NOT_FOUND yields error_content_not_found; Locale.ROOT keeps the
     * lowercasing the same on any device locale.
     */
    data class Error(val errorReason: ErrorReason) :
        PlayerSignal("error_${errorReason.name.lowercase(Locale.ROOT)}")
}
