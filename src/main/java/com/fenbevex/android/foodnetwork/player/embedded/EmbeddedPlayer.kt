/*
 * Contract for a player that renders into a caller-supplied container, plays a given media source
 * and exposes its ExoPlayer.
 */
package com.fenbevex.android.foodnetwork.player.embedded

import android.widget.FrameLayout
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource

/**
 * Interface for an Embedded Player implementation.
 */
interface EmbeddedPlayer {
    fun attachView(videoContainer: FrameLayout)
    fun detachView()
    fun stop()
    fun playMedia(media: MediaSource)
    val player: ExoPlayer
}
