/*
 * Sits between the CastPlayer and the app's listeners: it registers itself on castPlayer when
 * built and passes each callback it overrides to every listener in its set. Only s1 changes what
 * it forwards, running the state through mapPlaybackState, which checks the current session's
 * remote player state. CastPlaybackAdapter can also push a state itself through
 * notifyPlaybackStateChanged.
 */
package com.fenbevex.android.foodnetwork.player.core.playback.player

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.gms.cast.framework.CastContext
import java.util.concurrent.CopyOnWriteArraySet

/**
 *  Forwards the cast player's playback events to the registered listeners.
 */
class PlaybackListenerBroadcaster(
        private val castContext: CastContext,
        private val castPlayer: CastPlayer
) : Player.Listener {

    /**
     * Iteration runs over a snapshot, so a listener can add or remove listeners during a callback;
     * adding the same listener twice keeps one entry.
     */
    private val listeners: CopyOnWriteArraySet<Player.Listener> = CopyOnWriteArraySet()

    init {
        castPlayer.addListener(this)
    }

    fun release() {
        castPlayer.removeListener(this)
    }

    fun addListener(listener: Player.Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Player.Listener) {
        listeners.remove(listener)
    }

    /**
     * Falls back to 0 when there is no cast session or remote media client, and then no state is
     * remapped.
     */
    private val playerState: Int
        get() = castContext.getSessionManager().getCurrentCastSession()?.getRemoteMediaClient()?.getPlayerState() ?: 0

    // An idle state (1) while the remote player is idle (1) is reported as ended (4)
    private fun mapPlaybackState(state: Int): Int =
            if (state == 1 && playerState == 1) 4 else state

    /**
     * Sends the given state straight to the listeners through onPlayerStateChanged, without
     * passing it through mapPlaybackState.
     */
    fun notifyPlaybackStateChanged(playWhenReady: Boolean, playbackState: Int) {
        listeners.forEach { it.onPlayerStateChanged(playWhenReady, playbackState) }
    }

    override fun D0(p0: Int) {
        listeners.forEach { it.D0(p0) }
    }

    override fun K(p0: Int) {
        listeners.forEach { it.K(p0) }
    }

    override fun onTracksChanged(p0: Tracks) {
        listeners.forEach { it.onTracksChanged(p0) }
    }

    override fun L(p0: Boolean) {
        listeners.forEach { it.L(p0) }
    }

    override fun onTimelineChanged(p0: Timeline, p1: Int) {
        listeners.forEach { it.onTimelineChanged(p0, p1) }
    }

    override fun O0() {
        listeners.forEach { it.O0() }
    }

    override fun onPlayerError(p0: PlaybackException) {
        listeners.forEach { it.onPlayerError(p0) }
    }

    override fun V0(p0: Int) {
        listeners.forEach { it.V0(p0) }
    }

    override fun X(playWhenReady: Boolean) {
        listeners.forEach { it.X(playWhenReady) }
    }

    override fun s1(playWhenReady: Boolean, playbackState: Int) {

        val correctedPlaybackState = mapPlaybackState(playbackState)
        listeners.forEach { it.s1(playWhenReady, correctedPlaybackState) }
    }

    override fun onPlaybackParametersChanged(p0: PlaybackParameters) {
        listeners.forEach { it.onPlaybackParametersChanged(p0) }
    }

    override fun y1(p0: Boolean) {
        listeners.forEach { it.y1(p0) }
    }
}
