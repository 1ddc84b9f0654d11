/*
 * Attaches Mux stats collection to an ExoPlayer and its view on construction, and tears it down on
 * release.
 */
package com.fenbevex.android.foodnetwork.player.analytics

import android.content.Context
import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.mux.stats.sdk.muxstats.MuxStatsExoPlayer
import com.fenbevex.android.foodnetwork.player.models.analytics.MuxAnalyticsItem

class MuxTracker(
    context: Context,
    exoPlayer: ExoPlayer,
    videoView: View,
    muxAnalytics: MuxAnalyticsItem
) {
    /**
     * Nullable so that release drops the reference, and a repeated release does nothing.
     */
    var muxPlayer: MuxStatsExoPlayer? = null

    init {
        val muxStatsExoPlayer = MuxStatsExoPlayer(
            context,
            muxAnalytics.envKey ?: "",
            exoPlayer,
            muxAnalytics.toCustomerData()
        )
        // Binds collection to the given view in addition to the player.
        muxStatsExoPlayer.setPlayerView(videoView)
        muxPlayer = muxStatsExoPlayer
    }

    fun release() {
        muxPlayer?.release()
        muxPlayer = null
    }
}
