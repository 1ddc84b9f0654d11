package com.fenbevex.android.foodnetwork.player.internal

/**
 * Called by the lifecycle observers; each maps these to different lifecycle events.
 */
internal interface PlayerControl {
    fun onPause()
    fun onResume()
}
