/*
 * Declares the player facade that callers use. Through it they register listeners, control
 * playback and seeking, read the position, and load either a playlist or a single item with an
 * ActionListener attached.
 */
package com.fenbevex.android.foodnetwork.player.api

import com.fenbevex.android.foodnetwork.player.listeners.ActionListener
import com.fenbevex.android.foodnetwork.player.listeners.ErrorListener
import com.fenbevex.android.foodnetwork.player.listeners.ItemListener
import com.fenbevex.android.foodnetwork.player.listeners.PlaybackEventListener
import com.fenbevex.android.foodnetwork.player.listeners.SeekListener
import com.fenbevex.android.foodnetwork.player.models.items.PlaylistItem

interface PlayerApi {
    fun addEventListener(listener: SeekListener)
    fun addStateListener(listener: PlaybackEventListener)
    fun addProgressListener(listener: ErrorListener)

    fun addErrorListener(listener: ItemListener)
    fun stop()

    fun pause()
    fun resume()
    fun seekTo(seek: Long)
    fun seekToSlot(jump: Long)

    fun getPosition(): Long

    /**
     * startIndex picks the item of playlist to begin at. Unless forceReload is true, PlayerApiImpl
     * ignores a call whose playlist, start index and autoplay match the current configuration.
     */
    fun setupPlaylist(playlist: List<PlaylistItem>, startIndex: Int, autoPlay: Boolean, forceReload: Boolean = false, playerEbvsListener: ActionListener)
    fun setupItem(playlistItem: PlaylistItem, autoPlay: Boolean, forceReload: Boolean = false, playerEbvsListener: ActionListener)

    /** Sets up the one item, repeating it when loop is true. */
    fun load(playlistItem: PlaylistItem, loop: Boolean, autoplay: Boolean, playbackErrorReporter: ActionListener)
}
