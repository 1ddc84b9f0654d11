/*
 * Extension that wraps an ExoPlayer in an ExoPlayerAnalyticsPlayer.
 */
package com.fenbevex.android.foodnetwork.player.analytics

import com.google.android.exoplayer2.ExoPlayer

fun ExoPlayer.toAnalyticsPlayer(): ExoPlayerAnalyticsPlayer {
    return ExoPlayerAnalyticsPlayer(this)
}
