package com.fenbevex.android.foodnetwork.player.listeners

import com.fenbevex.android.foodnetwork.player.enums.ErrorReason

/**
 * Receives only the enum, so no exception detail reaches the listener.
 */
interface ErrorListener {
    /**
     * Callback for when an error occurs with the video player.
     *
     * @param errorReason The enum error reason for the callback.
     */
    fun onError(errorReason: ErrorReason)
}
