package com.fenbevex.android.foodnetwork.player.analytics

import com.google.android.exoplayer2.f2

/**
 * Each call builds a new wrapper around the same player instance.
 */
fun f2.toAnalyticsPlayer(): ExoPlayerAnalyticsPlayer {
    return ExoPlayerAnalyticsPlayer(this)
}
