/*
 * Lists the calls the playback component makes to show its state: progress and time text, controls
 * and next-up state, captions, cast status, aspect ratio, mute and screen-on. PlaybackView
 * implements it, mostly by forwarding to its controls view, and some of its calls depend on flags
 * that view holds.
 */
package com.fenbevex.android.foodnetwork.player.core.playback.ui

import com.google.android.exoplayer2.text.Cue
import com.fenbevex.android.foodnetwork.player.enums.CastStatus

/**
 * Interface containing all the UI callbacks that the playback component needs
 */
interface PlayerUi {
    fun setControlsAutoHide(enabled: Boolean)

    fun stopSeekInteraction()

    fun setPlayingState(isPlaying: Boolean)

    fun setupNextUpView(
        title: String,
        subtitle: String,
        imageUrl: String
    )

    fun showNextUpView(nextUpState: Boolean)

    fun showNextPlaylistItem(enabled: Boolean)

    fun showPrevPlaylistItem(enabled: Boolean)

    fun invalidateNextUpView(
        duration: Int,
        position: Int
    )

    fun setUpPlayer(adPositions: List<Long>)

    fun setupItemMetadata(
        title: String,
        subtitle: String,
        clickable: Boolean
    )

    /**
     * Takes Int progress and max, while updatePositionText takes Long times.
     */
    fun updatePlayback(
        currentPosition: Int,
        max: Int
    )

    fun showVideoRenderingView(visible: Boolean)

    fun updatePositionText(
        currentPosition: Long,
        duration: Long
    )

    fun seekForward()

    fun seekBackward()

    fun updateLastPosition(position: Long)

    fun showProgressBar(visible: Boolean)

    fun showCaptionsButton(enabled: Boolean)

    fun updateCaptions(cues: List<Cue>)

    fun setCaptionButtonEnable(enable: Boolean)

    fun setAspectRatio(ratio: Float)

    /**
     * PlaybackView shows text only for the connecting, connected and playing statuses.
     */
    fun showCastingStatus(status: CastStatus, deviceName: String)

    fun setScreenOnEnabled(enabled: Boolean)

    fun setMuteState(isMuted: Boolean)

    fun showControls(visible: Boolean)
}
