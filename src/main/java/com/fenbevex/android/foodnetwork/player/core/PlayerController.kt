/*
 * Declares the playback engine behind PlayerApi: transport controls, onPause/onResume/onDestroy
 * hooks, listener registration, seeking, time queries, state checks and playlist setup.
 * PlayerApiImpl calls setEbvsListener immediately before setupPlaylist, and setLooping before
 * loading an item, so an implementation receives them in that order.
 */
package com.fenbevex.android.foodnetwork.player.core

import com.fenbevex.android.foodnetwork.player.enums.PlayerSignal
import com.fenbevex.android.foodnetwork.player.listeners.ActionListener
import com.fenbevex.android.foodnetwork.player.listeners.ErrorListener
import com.fenbevex.android.foodnetwork.player.listeners.ItemListener
import com.fenbevex.android.foodnetwork.player.listeners.PlaybackEventListener
import com.fenbevex.android.foodnetwork.player.listeners.SeekListener
import com.fenbevex.android.foodnetwork.player.models.items.PlaylistItem

interface PlayerController {
    /**
     * signal tells the implementation what requested the stop; PlayerApiImpl passes External.
     */
    fun stop2(signal: PlayerSignal)

    fun play()
    fun resume()
    fun pause()
    fun togglePlayPause()
    fun toggleCaptions()
    fun onPause()
    fun onResume()
    fun onDestroy()

    fun previous()
    fun next()
    fun toggleMute()

    fun addEventListener(listener: SeekListener)
    fun addStateListener(listener: PlaybackEventListener)
    fun addProgressListener(listener: ErrorListener)

    fun seekTo(jump: Long)
    fun seekToSlot(jump: Long)

    fun getPosition(): Long
    fun getEndTime(): Long
    fun getCurrentTime(): Long
    fun getDuration(): Long

    // State
    fun isLive(): Boolean
    fun isPaused(): Boolean

    fun setEbvsListener(listener: ActionListener)
    fun addErrorListener(listener: ItemListener)
    /**
     * startIndex is the position within playlist to begin at; single items arrive here as a
     * one-element list with index 0.
     */
    fun setupPlaylist(playlist: List<PlaylistItem>, startIndex: Int, autoPlay: Boolean)

    /** Whether the loaded item repeats when it ends; applies from the next item loaded. */
    fun setLooping(loop: Boolean)
}
