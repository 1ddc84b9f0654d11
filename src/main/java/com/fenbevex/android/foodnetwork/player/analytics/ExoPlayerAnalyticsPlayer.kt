/*
 * Implements AnalyticsPlayer by passing each call unchanged to the wrapped ExoPlayer, so position
 * and duration come straight from it and listeners are registered on it.
 */
package com.fenbevex.android.foodnetwork.player.analytics

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

class ExoPlayerAnalyticsPlayer(private val exoPlayer: ExoPlayer) : AnalyticsPlayer {
    /**
     * Returns ExoPlayer's value in milliseconds; HeartbeatTracker divides it by 1000 to get
     * seconds.
     */
    override fun getCurrentPosition(): Long = exoPlayer.getCurrentPosition()

    override fun removeListener(listener: Player.Listener) {
        exoPlayer.removeListener(listener)
    }

    override fun getDuration(): Long = exoPlayer.getDuration()

    override fun removeAnalyticsListener(listener: AnalyticsListener) {
        exoPlayer.removeAnalyticsListener(listener)
    }

    override fun addListener(listener: Player.Listener) {
        exoPlayer.addListener(listener)
    }

    override fun addAnalyticsListener(listener: AnalyticsListener) {
        exoPlayer.addAnalyticsListener(listener)
    }
}
