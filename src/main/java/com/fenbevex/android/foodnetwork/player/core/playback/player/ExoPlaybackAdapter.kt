/*
 * Plays items locally on an injected ExoPlayer that renders into a TextureView, and implements
 * PlaybackController. Nearly every method, including each listener registration, delegates
 * directly to exoPlayer. load() builds a media source from the item uri and prepares the player.
 * Position reads off the main thread use the same cached value and main-looper refresh as the cast
 * adapter.
 */
package com.fenbevex.android.foodnetwork.player.core.playback.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.TextureView
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.fenbevex.android.foodnetwork.player.listeners.SeekListener
import com.fenbevex.android.foodnetwork.player.models.items.PlayableItem
import com.fenbevex.android.foodnetwork.player.utils.VideoMediaSourceFactory
import java.util.concurrent.atomic.AtomicLong

private const val TIME_UNSET = -9223372036854775807L

/**
 *  Playback engine for local playback. Wrapper around the [ExoPlayer] player.
 */
class ExoPlaybackAdapter(
        private val context: Context,
        private val textureView: TextureView,
        private val exoPlayer: ExoPlayer
) : PlaybackController {

    private val lastPosition = AtomicLong()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Releases the injected player, which cannot be prepared again afterwards, so the adapter is
     * unusable after this call.
     */
    override fun release() {
        exoPlayer.release()
    }

    override fun stop() {
        exoPlayer.stop()
    }

    override fun getPlaybackState(): Int {
        return exoPlayer.getPlaybackState()
    }

    override fun getPlayWhenReady(): Boolean {
        return exoPlayer.getPlayWhenReady()
    }

    /**
     * Off the main thread, returns the cached lastPosition (0 until the first posted refresh runs)
     * and queues a new read.
     */
    override fun getCurrentPosition(): Long {
        return when {

            isOnMainThread -> {
                playerPosition
            }
            else -> {
                schedulePositionUpdate()
                lastPosition.get()
            }
        }
    }

    override fun getBufferedPosition(): Long {
        return exoPlayer.getBufferedPosition()
    }

    override fun getDuration(): Long {
        // A duration the player reports as unset, for example while it is still unknown, is
        // returned as 0.
        return if (exoPlayer.getDuration() == TIME_UNSET) 0 else exoPlayer.getDuration()
    }

    override fun getCurrentWindowIndex(): Int {
        return exoPlayer.getCurrentWindowIndex()
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        exoPlayer.setPlayWhenReady(playWhenReady)
    }

    override fun setRepeatMode(repeatMode: Int) {
        exoPlayer.setRepeatMode(repeatMode)
    }

    override fun isPlayingAd(): Boolean {
        return exoPlayer.isPlayingAd()
    }

    override fun isMuted(): Boolean {
        // Counts as muted only when getVolume() reads exactly 0f, the value setMuted(true) passes.
        return exoPlayer.getVolume() == 0f
    }

    override fun isRemotePlayback(): Boolean {
        return false
    }

    override fun addAudioListener(audioListener: Player.Listener) {
        exoPlayer.addListener(audioListener)
    }

    override fun removeAudioListener(audioListener: Player.Listener) {
        exoPlayer.removeListener(audioListener)
    }

    override fun setPlaybackListener(seekListener: SeekListener?) {
        //no implementation
    }

    override fun addListener(listener: Player.Listener) {
        exoPlayer.addListener(listener)
    }

    override fun removeListener(listener: Player.Listener) {
        exoPlayer.removeListener(listener)
    }

    override fun addAnalyticsListener(listener: AnalyticsListener) {
        exoPlayer.addAnalyticsListener(listener)
    }

    override fun removeAnalyticsListener(listener: AnalyticsListener) {
        exoPlayer.removeAnalyticsListener(listener)
    }

    override fun seekTo(pos: Long) {
        exoPlayer.seekTo(pos)
    }

    override fun setMuted(isMuted: Boolean) {
        // Unmuting always sets the volume to 1.0, not to any volume set earlier.
        return exoPlayer.setVolume(if (isMuted) 0.0f else 1.0f)
    }

    override fun addVideoListener(videoListener: Player.Listener) {
        exoPlayer.addListener(videoListener)
    }

    override fun removeVideoListener(videoListener: Player.Listener) {
        exoPlayer.removeListener(videoListener)
    }

    override fun load(playableItem: PlayableItem, startPosition: Long) {
        val mediaSource = VideoMediaSourceFactory.createMediaSource(context, playableItem.uri)

        // A start of 0 lets prepare reset to the default position. Any other value is applied by
        // seekTo before prepare and kept because resetPosition is then false; for example, 45000
        // seeks to 45000 ms and prepares with (false, false).
        val resetPosition = startPosition == 0L

        if (!resetPosition)
            exoPlayer.seekTo(startPosition)

        // The texture view is attached on every load, before prepare.
        exoPlayer.setVideoTextureView(textureView)
        exoPlayer.prepare(mediaSource, resetPosition, false)
    }

    private val playerPosition: Long
        get() = exoPlayer.getCurrentPosition().let {
            if (it == TIME_UNSET) 0L else it
        }

    private val isOnMainThread: Boolean
        get() = Looper.getMainLooper() == Looper.myLooper()

    private fun schedulePositionUpdate() {
        mainHandler.post { updatePosition(this) }
    }

    private fun updatePosition(adapter: ExoPlaybackAdapter) {
        adapter.lastPosition.set(adapter.playerPosition)
    }
}
