/*
 * Defines the playback operations callers use without knowing whether video plays locally or on a
 * cast receiver; ExoPlaybackAdapter and CastPlaybackAdapter both implement it. It extends
 * AnalyticsPlayer and re-declares some of its members, such as position, duration and listener
 * registration.
 */
package com.fenbevex.android.foodnetwork.player.core.playback.player

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.Player
import com.fenbevex.android.foodnetwork.player.analytics.AnalyticsPlayer
import com.fenbevex.android.foodnetwork.player.listeners.SeekListener
import com.fenbevex.android.foodnetwork.player.models.items.PlayableItem

/**
 *  Playback engine API shared by the local and the remote (cast) players.
 */
interface PlaybackController : AnalyticsPlayer {

    fun setPlaybackListener(seekListener: SeekListener?)

    override fun getDuration(): Long

    fun getCurrentWindowIndex(): Int

    override fun getCurrentPosition(): Long

    fun getBufferedPosition(): Long

    fun getPlaybackState(): Int

    /**
     * Returns true in the cast adapter and false in the local one.
     */
    fun isRemotePlayback(): Boolean

    fun getPlayWhenReady(): Boolean

    fun setPlayWhenReady(playWhenReady: Boolean)

    fun setRepeatMode(repeatMode: Int)

    fun addAudioListener(audioListener: Player.Listener)

    fun removeAudioListener(audioListener: Player.Listener)

    fun removeVideoListener(videoListener: Player.Listener)

    fun addVideoListener(videoListener: Player.Listener)

    fun isPlayingAd(): Boolean

    fun isMuted(): Boolean

    fun setMuted(isMuted: Boolean)

    fun release()

    /**
     * In the local adapter, a startPosition of 0 starts from the default position; the cast
     * adapter passes the value to the receiver as the start time.
     */
    fun load(playableItem: PlayableItem, startPosition: Long)

    fun stop()

    fun seekTo(pos: Long)

    override fun addListener(listener: Player.Listener)

    override fun removeListener(listener: Player.Listener)

    override fun addAnalyticsListener(listener: AnalyticsListener)

    override fun removeAnalyticsListener(listener: AnalyticsListener)
}
