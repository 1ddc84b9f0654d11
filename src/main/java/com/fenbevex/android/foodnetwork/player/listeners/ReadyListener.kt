package com.fenbevex.android.foodnetwork.player.listeners

/**
 * Single hook with no arguments; it carries no item details.
 */
interface ReadyListener {
    /**
     * Callback for when the player is ready to start playing the item.
     */
    fun onReady()
}
