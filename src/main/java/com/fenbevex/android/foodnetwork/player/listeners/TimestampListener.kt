package com.fenbevex.android.foodnetwork.player.listeners

/**
 * Receives the whole list at once rather than one timestamp per call.
 */
interface TimestampListener {
    /**
     * Callback that fires with the playback timestamps of the item.
     *
     * @param timestamps The timestamps of the items
     */
    fun onTimestamps(timestamps: List<Long>)
}
