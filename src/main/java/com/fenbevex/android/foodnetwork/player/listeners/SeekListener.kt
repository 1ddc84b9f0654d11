package com.fenbevex.android.foodnetwork.player.listeners

/**
 * fromUser separates user seeks from seeks the player makes itself.
 */
interface SeekListener {
    /**
     * Callback that fires when the playback seeks to a new position.
     */
    fun onSeek(position: Long, fromUser: Boolean)
}
