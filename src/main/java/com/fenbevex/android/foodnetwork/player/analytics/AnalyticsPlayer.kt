package com.fenbevex.android.foodnetwork.player.analytics

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.y2

/**
 * HeartbeatTracker depends on this interface rather than the player class, so any implementation
 * can be passed in.
 */
interface AnalyticsPlayer {
    fun getCurrentPosition(): Long

    fun removeListener(listener: y2.d)

    fun getDuration(): Long

    fun removeAnalyticsListener(listener: AnalyticsListener)

    fun addListener(listener: y2.d)

    fun addAnalyticsListener(listener: AnalyticsListener)
}
