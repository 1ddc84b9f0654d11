/*
 * Declares the ad playback contract. An implementation requests ads for an item and reports slot
 * times through a TimestampListener, preloads and starts slots by position, and pauses, resumes,
 * stops or resets.
 */
package com.fenbevex.android.foodnetwork.player.core.ads.player

import com.fenbevex.android.foodnetwork.player.listeners.CloseListener
import com.fenbevex.android.foodnetwork.player.listeners.TimestampListener
import com.fenbevex.android.foodnetwork.player.models.items.AdItem

interface AdPlayer {
    fun requestAds(adItem: AdItem, position: Long, setupListener: TimestampListener)
    fun preloadAdAt(position: Long)
    fun reset()

    fun play()
    fun startAd(position: Long, listener: CloseListener)
    fun pauseAd()
    fun resume()
    fun release()
    fun stop()

    fun isPlaying(): Boolean
    fun isStarted(): Boolean
}
