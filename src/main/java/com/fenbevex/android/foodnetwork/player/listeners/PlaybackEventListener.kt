package com.fenbevex.android.foodnetwork.player.listeners

import com.fenbevex.android.foodnetwork.player.models.events.PlaybackEvent

/**
 * Every callback has an empty default, so implementers override only the ones they need.
 */
interface PlaybackEventListener {
    /**
     * Callback that fires when the playback of a video has begun.
     */
    fun onPlaybackStarted(playbackEvent: PlaybackEvent) {}

    /**
     * Callback that fires when the playback paused.
     */
    fun onPlaybackPaused(playbackEvent: PlaybackEvent) {}

    /**
     * Callback that fires when the playback resumed.
     */
    fun onPlaybackResumed(playbackEvent: PlaybackEvent) {}

    /**
     * Callback that fires when the playback has completed.
     */
    fun onPlaybackStopped(playbackEvent: PlaybackEvent) {}
    /**
     * Callback that fires as playback moves on (at most every 10 s, and at the end).
     */
    fun onPlaybackProgress(playbackEvent: PlaybackEvent) {}

    /**
     * Callback that fires when the playback encountered an error.
     */
    fun onPlaybackError(playbackEvent: PlaybackEvent) {}
}
