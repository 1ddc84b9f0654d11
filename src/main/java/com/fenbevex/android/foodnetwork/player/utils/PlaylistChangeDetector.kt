/*
 * Detects when the same playlist, position and flag are submitted twice in a row, logging such
 * repeats as errors.
 */
package com.fenbevex.android.foodnetwork.player.utils

import com.fenbevex.android.foodnetwork.player.models.items.AdItem
import com.fenbevex.android.foodnetwork.player.models.items.PlayableItem
import com.fenbevex.android.foodnetwork.player.models.items.PlaylistItem

class PlaylistChangeDetector {
    private var lastEntries: List<Pair<PlayableItem, AdItem?>>? = null
    private var lastPosition: Int? = null
    private var lastFlag: Boolean? = null

    /**
     * The first call always returns false, because nothing is stored yet; a repeat keeps the
     * stored state, while any difference replaces it.
     */
    fun isSameConfiguration(
        playlist: List<PlaylistItem>,
        currentPosition: Int,
        currentFlag: Boolean
    ): Boolean {
        // Only each item's playable and ad entries are compared, by equality and in list order.
        val entries = playlist.map { it.playableItem to it.adItem }

        val isSame = lastEntries == entries &&
                lastPosition == currentPosition &&
                lastFlag == currentFlag

        if (isSame) {
            // The exception is created only so the log entry carries a stack trace of the repeated
            // caller.
            timber.log.Timber.e(IllegalArgumentException(), "The same configuration appeared")
        } else {
            lastEntries = entries
            lastPosition = currentPosition
            lastFlag = currentFlag
        }

        return isSame
    }
}
