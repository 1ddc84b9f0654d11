/*
 * Logs each player playback-state change at verbose level and ignores the playWhenReady flag.
 */
package com.fenbevex.android.foodnetwork.player.embedded.utils

import com.google.android.exoplayer2.Player
import timber.log.Timber

internal class PlaybackStateLogger : Player.Listener {
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // A value outside the four state constants matches no branch and logs nothing.
        when (playbackState) {
            Player.STATE_IDLE -> Timber.v("Player state changed to IDLE")
            Player.STATE_BUFFERING -> Timber.v("Player state changed to BUFFERING")
            Player.STATE_READY -> Timber.v("Player state changed to READY")
            Player.STATE_ENDED -> Timber.v("Video playback finished")
        }
    }
}
