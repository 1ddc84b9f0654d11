package com.fenbevex.android.foodnetwork.interfaces

/**
 * Allows [android.media.session.MediaSession] actions to be passed to the view.
 */
interface MediaSessionActionListener {

    /**
     * Seeks the player view to the given position.
     */
    fun onSeekTo(position: Float)

    /**
     * Called when the media session asks playback to start.
     */
    fun onPlay()

    /**
     * Called when the media session asks playback to pause.
     */
    fun onPause()
}
