/*
 * Declares the player operations analytics trackers use: reading playback position and duration,
 * and adding or removing player and analytics listeners.
 */
package com.fenbevex.android.foodnetwork.player.analytics

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.Player

interface AnalyticsPlayer {
    fun getCurrentPosition(): Long

    fun removeListener(listener: Player.Listener)

    fun getDuration(): Long

    fun removeAnalyticsListener(listener: AnalyticsListener)

    fun addListener(listener: Player.Listener)

    fun addAnalyticsListener(listener: AnalyticsListener)
}
