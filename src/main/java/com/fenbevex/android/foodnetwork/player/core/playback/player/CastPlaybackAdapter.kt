/*
 * Plays media on a cast receiver through a CastPlayer, and implements PlaybackController so
 * callers can treat it like the local player. Most getters and controls delegate to castPlayer,
 * but load() skips it and sends a MediaLoadRequestData straight to the current session's
 * RemoteMediaClient. Player events reach callers through listenerBroadcaster, which attaches to
 * castPlayer when it is built; release() detaches it and sessionHelper's listeners. Position reads
 * off the main thread return a value cached in lastPosition, which a post to the main looper
 * refreshes.
 */
package com.fenbevex.android.foodnetwork.player.core.playback.player

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.exoplayer2.Player
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import com.fenbevex.android.foodnetwork.player.listeners.SeekListener
import com.fenbevex.android.foodnetwork.player.models.items.PlayableItem
import java.util.concurrent.atomic.AtomicLong

/**
 * Same value as the player's unset-time sentinel; the getters below report it as 0 instead of
 * passing it on.
 */
private const val TIME_UNSET = -9223372036854775807L

/**
 *  Playback engine for casting. Wrapper around the [CastPlayer].
 */
class CastPlaybackAdapter(
        private val castContext: CastContext
) : PlaybackController {

    private val castPlayer = CastPlayer(castContext)

    private val sessionHelper = CastSessionHelper(castContext, castPlayer)
    private val listenerBroadcaster = PlaybackListenerBroadcaster(castContext, castPlayer)

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Last position read on the main thread; it starts at 0 and only updatePosition writes it.
     */
    private val lastPosition = AtomicLong()

    /**
     * The broadcaster detaches from castPlayer first, then castPlayer's own session and
     * remote-client listeners are removed; castPlayer itself is not released here.
     */
    override fun release() {
        listenerBroadcaster.release()
        sessionHelper.unregisterListeners()
    }

    override fun stop() {
        castPlayer.stop()
    }

    override fun getPlaybackState(): Int {
        return castPlayer.getPlaybackState()
    }

    override fun getPlayWhenReady(): Boolean {
        return castPlayer.getPlayWhenReady()
    }

    override fun getCurrentPosition(): Long {
        // On the main thread the position is read directly. Elsewhere the call returns the cached
        // value and posts a refresh, so it lags by one call: the first background call returns 0,
        // and the next returns whatever the main thread read after the first post ran.
        return when {

            isOnMainThread -> {
                remotePosition
            }
            else -> {
                schedulePositionUpdate()
                lastPosition.get()
            }
        }
    }

    override fun getBufferedPosition(): Long {
        return castPlayer.getBufferedPosition()
    }

    override fun getDuration(): Long {
        // While an ad plays, the current position is returned as the duration; an unset duration
        // becomes 0, and any other value passes through.
        return when {
            isPlayingAd() -> getCurrentPosition()
            castPlayer.getDuration() == TIME_UNSET -> 0
            else -> castPlayer.getDuration()
        }
    }

    override fun getCurrentWindowIndex(): Int {
        return castPlayer.getCurrentWindowIndex()
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        // The change is sent only when it differs, so a repeated value sends no command to the
        // cast player.
        if (castPlayer.getPlayWhenReady() != playWhenReady) {
            castPlayer.setPlayWhenReady(playWhenReady)
        }
    }

    override fun setRepeatMode(repeatMode: Int) {
        castPlayer.setRepeatMode(repeatMode)
    }

    override fun isPlayingAd(): Boolean {
        // Besides the player's own flag, any negative duration other than TIME_UNSET counts as an
        // ad: -1 gives true, TIME_UNSET gives false.
        return castPlayer.isPlayingAd() || castPlayer.getDuration().let { it < 0 && it != TIME_UNSET }
    }

    override fun isMuted(): Boolean {
        return false
    }

    override fun isRemotePlayback(): Boolean {
        return true
    }

    fun isCastAvailable(): Boolean {
        return castPlayer.isCastSessionAvailable()
    }

    private val remotePosition: Long
        get() = castPlayer.getCurrentPosition().let {
            if (it == TIME_UNSET) 0L else it
        }

    private val isOnMainThread: Boolean
        get() = Looper.getMainLooper() == Looper.myLooper()

    /**
     * Fills the width and height placeholders with fixed values, so "img_$width_$height.jpg"
     * becomes "img_1280_720.jpg"; a URL without them comes back unchanged.
     */
    private fun replaceDimensions(imageUrl: String): String {
        return imageUrl.replace("\$width", "1280").replace("\$height", "720")
    }

    override fun setPlaybackListener(seekListener: SeekListener?) {
        //no implementation
    }

    override fun setMuted(isMuted: Boolean) {
        //no implementation
    }

    override fun addAudioListener(audioListener: Player.Listener) {
        //no implementation
    }

    override fun removeAudioListener(audioListener: Player.Listener) {
        //no implementation
    }

    fun setSessionAvailabilityListener(sessionAvailabilityListener: SessionAvailabilityListener?) {
        castPlayer.setSessionAvailabilityListener(sessionAvailabilityListener)
    }

    override fun addListener(listener: Player.Listener) {
        listenerBroadcaster.addListener(listener)
    }

    override fun removeListener(listener: Player.Listener) {
        listenerBroadcaster.removeListener(listener)
    }

    override fun addAnalyticsListener(listener: AnalyticsListener) {
        // no implementation
    }

    override fun removeAnalyticsListener(listener: AnalyticsListener) {
        // no implementation
    }

    override fun seekTo(pos: Long) {
        castPlayer.seekTo(pos)
    }

    /**
     * The refresh reaches lastPosition only after the main thread runs the posted block.
     */
    private fun schedulePositionUpdate() {
        mainHandler.post { updatePosition(this) }
    }

    private fun updatePosition(adapter: CastPlaybackAdapter) {
        adapter.lastPosition.set(adapter.remotePosition)
    }

    override fun addVideoListener(videoListener: Player.Listener) {
        //no implementation
    }

    override fun removeVideoListener(videoListener: Player.Listener) {
        //no implementation
    }

    override fun load(playableItem: PlayableItem, startPosition: Long) {
        val session = castContext.getSessionManager().getCurrentCastSession()
        // With no current cast session or remote media client, the call returns silently and
        // nothing is loaded.
        val client = session?.getRemoteMediaClient() ?: return

        // The receiver's content id is parsed as a Uri so it can be compared with the item's uri.
        val currentUrl = client.getMediaInfo()?.getContentId()
        val currentUri = currentUrl?.let { Uri.parse(it) }

        // The same item is loaded again from startPosition when the receiver is not currently
        // playing it, for example while it is paused or has no media info.
        if (client.isPlaying() && currentUri == playableItem.uri) {
            // The item is already playing remotely: report it as ready (3) instead of reloading
            listenerBroadcaster.notifyPlaybackStateChanged(true, 3)
        } else {
            loadMedia(client, playableItem, startPosition)
        }
    }

    private fun loadMedia(client: RemoteMediaClient, playableItem: PlayableItem, startPosition: Long) {

        val mediaInfo: MediaInfo = MediaInfo.Builder(playableItem.uri.toString())
                .apply {
                    setStreamType(1)
                    setMetadata(buildMediaMetadata(playableItem))
                }.build()


        val mediaLoadRequestData: MediaLoadRequestData = MediaLoadRequestData.Builder().apply {
            setMediaInfo(mediaInfo)
            // The receiver starts playing as soon as it loads, at startPosition.
            setAutoplay(true)
            setCurrentTime(startPosition)
        }.build()

        client.load(mediaLoadRequestData)
    }

    /**
     * Builds the cast media metadata (title and image) for [playableItem].
     */
    private fun buildMediaMetadata(playableItem: PlayableItem): MediaMetadata {
        val imageUrl = replaceDimensions(playableItem.imageUrl)
        val movieMetadata = MediaMetadata(1)

        movieMetadata.putString("com.google.android.gms.cast.metadata.TITLE", playableItem.streamTitle)

        if (imageUrl.isNotEmpty())
            movieMetadata.getImages().add(WebImage(Uri.parse(imageUrl)))

        return movieMetadata
    }

}
