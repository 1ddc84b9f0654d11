package com.fenbevex.android.foodnetwork.interfaces

/**
 * Allows [android.media.session.MediaSession] actions to be passed to the view.
 */
interface MediaSessionActionListener {

    /**
     * Sets the player's volume to the given level, from 0 to 1.
     */
    fun onSetVolume(volume: Float)

    /**
     * Called when the media session asks playback to start.
     */
    fun onPlay()

    /**
     * Called when the media session asks playback to pause.
     */
    fun onPause()
}
