package com.fenbevex.android.foodnetwork.player.listeners

import com.fenbevex.android.foodnetwork.player.models.items.PlaybackNotification

/**
 * Required callback; implement it to track which item is active.
 */
interface ItemListener {
    /**
     * Callback that fires when the active media item has changed.
     */
    fun onItemChanged(notification: PlaybackNotification)
}
