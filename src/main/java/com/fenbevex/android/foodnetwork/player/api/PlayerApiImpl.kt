/*
 * Implements PlayerApi by forwarding each call to a PlayerController, with one gate on loading.
 * setupPlaylist asks a PlaylistChangeDetector first and reaches the controller only when forced or
 * when the configuration differs. setupItem and load both pass through setupPlaylist, so they
 * share that gate, and load sets looping on the controller beforehand.
 */
package com.fenbevex.android.foodnetwork.player.api

import com.fenbevex.android.foodnetwork.player.core.PlayerController
import com.fenbevex.android.foodnetwork.player.enums.PlayerSignal
import com.fenbevex.android.foodnetwork.player.listeners.ActionListener
import com.fenbevex.android.foodnetwork.player.listeners.ErrorListener
import com.fenbevex.android.foodnetwork.player.listeners.ItemListener
import com.fenbevex.android.foodnetwork.player.listeners.PlaybackEventListener
import com.fenbevex.android.foodnetwork.player.listeners.SeekListener
import com.fenbevex.android.foodnetwork.player.models.items.PlaylistItem
import com.fenbevex.android.foodnetwork.player.utils.PlaylistChangeDetector

class PlayerApiImpl(
    val controller: PlayerController,
    val setupValidator: PlaylistChangeDetector
) : PlayerApi {

    override fun addEventListener(listener: SeekListener) = controller.addEventListener(listener)
    override fun addStateListener(listener: PlaybackEventListener) = controller.addStateListener(listener)
    override fun addProgressListener(listener: ErrorListener) = controller.addProgressListener(listener)

    override fun addErrorListener(listener: ItemListener) = controller.addErrorListener(listener)
    /**
     * Stops requested through this facade are always reported to the controller with the External
     * signal.
     */
    override fun stop() = controller.stop2(PlayerSignal.External)

    override fun pause() = controller.pause()
    override fun resume() = controller.resume()
    override fun seekTo(seek: Long) = controller.seekTo(seek)
    override fun seekToSlot(jump: Long) = controller.seekToSlot(jump)

    override fun getPosition(): Long = controller.getPosition()

    override fun setupPlaylist(playlist: List<PlaylistItem>, startIndex: Int, autoPlay: Boolean, forceReload: Boolean, playerEbvsListener: ActionListener) {
        // The ActionListener is replaced only when a reload happens, so a new listener passed with
        // an unchanged configuration is not installed.
        if (forceReload || !setupValidator.isSameConfiguration(playlist, startIndex, autoPlay)) {
            controller.setEbvsListener(playerEbvsListener)
            controller.setupPlaylist(playlist, startIndex, autoPlay)
        }
    }

    override fun setupItem(playlistItem: PlaylistItem, autoPlay: Boolean, forceReload: Boolean, playerEbvsListener: ActionListener) {
        // A single item becomes a one-element playlist starting at index 0.
        setupPlaylist(listOf(playlistItem), 0, autoPlay, forceReload, playerEbvsListener)
    }

    override fun load(playlistItem: PlaylistItem, loop: Boolean, autoplay: Boolean, playbackErrorReporter: ActionListener) {
        // The repeat setting is in place before the item is loaded, which is when it is applied.
        controller.setLooping(loop)
        // forceReload is false here. If the detector reports the same item and autoplay, nothing
        // is reloaded, and the new loop value waits for the next item loaded.
        setupItem(playlistItem, autoplay, false, playbackErrorReporter)
    }
}
