package com.fenbevex.android.foodnetwork.player.listeners

/**
 * Closing is left to the host that implements onClose.
 */
interface CloseListener {
    /**
     * Callback for when the player asks for the host to close it.
     */
    fun onClose()
}
