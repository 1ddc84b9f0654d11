/*
 * Carries a playlist item together with its playback position, duration and buffer percentage.
 */
package com.fenbevex.android.foodnetwork.player.models.events

import com.fenbevex.android.foodnetwork.player.models.items.PlaylistItem

data class PlaybackEvent(
    val playlistItem: PlaylistItem,
    val position: Long,
    val duration: Long,
    val bufferPercentage: Int
)
