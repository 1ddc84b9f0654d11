/*
 * Wraps a local player and a cast player behind one PlaybackController and forwards each call to
 * whichever is active. Listeners added through this class are kept in four sets as well as on the
 * active player, so setActivePlayer can re-register them on the new player when a cast session
 * appears or ends. The last item passed to load is kept so that a switch can restart it on the new
 * player at the old player's position, either through the SeekListener or directly. The cast
 * player's availability callback drives the switches, and release removes that callback before
 * releasing both players.
 */
package com.fenbevex.android.foodnetwork.player.core.playback.player

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.exoplayer2.Player
import com.fenbevex.android.foodnetwork.player.listeners.SeekListener
import com.fenbevex.android.foodnetwork.player.models.items.PlayableItem

// Value reported by the players when the time is not known
private const val TIME_UNSET = -9223372036854775807L

/**
 * Player that switches between the local player and the cast player,
 * moving the registered listeners and the current item to the active one.
 */
class CastSwitchingPlayer(
    private val exoPlayer: PlaybackController,
    private val castPlayer: CastPlaybackAdapter
) : PlaybackController {

    /**
     * Set through setPlaybackListener; when present, resumePlayback hands the restart on the new
     * player to its onSeek instead of loading the item itself.
     */
    private var playerListener: SeekListener? = null

    /**
     * Each set records the listeners registered through this class so a switch can move them;
     * being sets, adding the same listener twice keeps one entry.
     */
    private val audioListeners = mutableSetOf<Player.Listener>()
    private val analyticsListeners = mutableSetOf<AnalyticsListener>()
    private val stateListeners = mutableSetOf<Player.Listener>()
    private val metadataListeners = mutableSetOf<Player.Listener>()

    /**
     * Target of every forwarded call; starts as the local player and changes only in
     * setActivePlayer.
     */
    private var activePlayer: PlaybackController = exoPlayer

    /**
     * Null until load is first called; stop does not clear it, so a later switch still restarts
     * this item.
     */
    private var currentItem: PlayableItem? = null

    init {
        // activePlayer already is the local player, so with no cast session this call returns at
        // once; with one, it stops the local player and switches, with empty listener sets and no
        // item to resume.
        setActivePlayer(if (castPlayer.isCastAvailable()) castPlayer else exoPlayer)
        // Availability callbacks: onCastSessionAvailable() moves playback to the cast player and
        // onCastSessionUnavailable() moves it back to the local one.
        castPlayer.setSessionAvailabilityListener(object : SessionAvailabilityListener {
            override fun onCastSessionAvailable() {
                setActivePlayer(castPlayer)
            }

            override fun onCastSessionUnavailable() {
                setActivePlayer(exoPlayer)
            }
        })
    }

    private fun transferAnalyticsListeners(
        from: PlaybackController,
        to: PlaybackController
    ) {
        // Each listener is added to the first argument and removed from the second;
        // setActivePlayer passes the new active player first, so the listeners end up on it.
        analyticsListeners.forEach {
            from.addAnalyticsListener(it)
            to.removeAnalyticsListener(it)
        }
    }

    private fun transferAudioListeners(
        from: PlaybackController,
        to: PlaybackController
    ) {
        audioListeners.forEach {
            from.addAudioListener(it)
            to.removeAudioListener(it)
        }
    }

    private fun transferMetadataListeners(
        from: PlaybackController,
        to: PlaybackController
    ) {
        // Metadata listeners travel through the video-listener methods, the same ones
        // addVideoListener and removeVideoListener use.
        metadataListeners.forEach {
            from.addVideoListener(it)
            to.removeVideoListener(it)
        }
    }

    private fun transferStateListeners(
        from: PlaybackController,
        to: PlaybackController
    ) {
        stateListeners.forEach {
            from.addListener(it)
            to.removeListener(it)
        }
    }

    /**
     * Applies the add-to-first, remove-from-second step to all four sets.
     */
    private fun transferAllListeners(
        from: PlaybackController,
        to: PlaybackController
    ) {
        transferAudioListeners(from, to)
        transferAnalyticsListeners(from, to)
        transferStateListeners(from, to)
        transferMetadataListeners(from, to)
    }

    private fun setActivePlayer(player: PlaybackController) {
        // Switching to the player that is already active does nothing, so repeated availability
        // callbacks cause no extra stop or reload.
        if (activePlayer == player) return
        val oldPlayer = activePlayer
        // The position is read before stop() so the new player can resume where the old one was.
        val activePlayerCurrentPosition = oldPlayer.getCurrentPosition()
        oldPlayer.stop()

        activePlayer = player

        // Example: when a cast session ends, player is exoPlayer, so every recorded listener is
        // added to exoPlayer and removed from castPlayer.
        if (activePlayer == exoPlayer) {
            transferAllListeners(exoPlayer, castPlayer)
        } else {
            transferAllListeners(castPlayer, exoPlayer)
        }

        // With no item loaded there is nothing to restart, and the new player stays as it is.
        currentItem?.let {
            resumePlayback(activePlayer, it, activePlayerCurrentPosition)
        }
    }

    override fun seekTo(position: Long) {
        activePlayer.seekTo(position)
    }

    override fun release() {
        // The availability listener is dropped first so that no callback can call setActivePlayer
        // on players being released.
        castPlayer.setSessionAvailabilityListener(null)
        castPlayer.release()
        exoPlayer.release()
    }

    override fun getCurrentPosition(): Long = activePlayer.getCurrentPosition().let {
        if (it == TIME_UNSET) 0L else it
    }

    override fun removeListener(listener: Player.Listener) {
        stateListeners.remove(listener)
        activePlayer.removeListener(listener)
    }

    override fun setPlaybackListener(listener: SeekListener?) {
        playerListener = listener
    }

    override fun getDuration(): Long = activePlayer.getDuration().let {
        if (it == TIME_UNSET) 0L else it
    }

    override fun removeAnalyticsListener(listener: AnalyticsListener) {
        analyticsListeners.remove(listener)
        activePlayer.removeAnalyticsListener(listener)
    }

    /**
     * Recording the listener in its set as well as on the active player is what lets a later
     * switch re-register it; the other add and remove methods follow the same pattern.
     */
    override fun addListener(listener: Player.Listener) {
        stateListeners.add(listener)
        activePlayer.addListener(listener)
    }

    override fun isPlayingAd(): Boolean = activePlayer.isPlayingAd()

    override fun isRemotePlayback(): Boolean = activePlayer.isRemotePlayback()

    override fun addAnalyticsListener(listener: AnalyticsListener) {
        analyticsListeners.add(listener)
        activePlayer.addAnalyticsListener(listener)
    }

    override fun getPlayWhenReady(): Boolean = activePlayer.getPlayWhenReady()

    override fun getPlaybackState(): Int = activePlayer.getPlaybackState()

    override fun setMuted(muted: Boolean) {
        activePlayer.setMuted(muted)
    }

    override fun addAudioListener(audioListener: Player.Listener) {
        audioListeners.add(audioListener)
        activePlayer.addAudioListener(audioListener)
    }

    override fun removeVideoListener(listener: Player.Listener) {
        metadataListeners.remove(listener)
        activePlayer.removeVideoListener(listener)
    }

    override fun getCurrentWindowIndex(): Int = activePlayer.getCurrentWindowIndex()

    override fun addVideoListener(listener: Player.Listener) {
        metadataListeners.add(listener)
        activePlayer.addVideoListener(listener)
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        activePlayer.setPlayWhenReady(playWhenReady)
    }

    override fun setRepeatMode(repeatMode: Int) {
        activePlayer.setRepeatMode(repeatMode)
    }

    override fun getBufferedPosition(): Long = activePlayer.getBufferedPosition()

    override fun stop() {
        activePlayer.stop()
    }

    /**
     * The item is stored before loading so that a cast switch after this call can restart it.
     */
    override fun load(playableItem: PlayableItem, position: Long) {
        currentItem = playableItem

        activePlayer.load(playableItem, position)
    }

    override fun isMuted() = activePlayer.isMuted()

    override fun removeAudioListener(audioListener: Player.Listener) {
        audioListeners.remove(audioListener)
        activePlayer.removeAudioListener(audioListener)
    }

    private fun resumePlayback(
        player: PlaybackController,
        item: PlayableItem,
        position: Long
    ) {
        // Decides whether the fallback also seeks and pauses, and tells onSeek whether the target
        // is the cast player.
        val isExoPlayer = player == exoPlayer
        // Each state listener is told playWhenReady is false, with the new player's current state,
        // before any reload.
        stateListeners.forEach {
            it.onPlayerStateChanged(
                false,
                player.getPlaybackState()
            )
        }
        // The run block executes when no SeekListener is set or when onSeek yields null; otherwise
        // the listener is left to restart playback.
        playerListener?.onSeek(position, !isExoPlayer) ?: run {
            // Loads at the saved position; on the local player the extra seek and
            // setPlayWhenReady(false) leave it paused there, while the cast player is left as load
            // sets it.
            player.load(item, position)
            if (isExoPlayer) {
                player.seekTo(position)
                player.setPlayWhenReady(false)
            }
        }
    }
}
