/*
 * Builds the player screen from a layout and routes the playback component's UI calls to the views
 * in it: the video frame, subtitles, cast status text, progress bar and a controls view placed in
 * a container. The controls view is picked once, TV or not, and most methods just log and forward
 * to it with null-safe calls. Views are looked up through a per-instance cache keyed by id. Three
 * flags gate what is shown: controlsEnabled the controls container, loaderAllowed the progress bar
 * and nextUpAllowed the value passed to setLiveState; the last two only take effect on the next
 * call that shows those views.
 */
package com.fenbevex.android.foodnetwork.player.core.playback.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.SubtitleView
import com.fenbevex.android.foodnetwork.player.LayoutRes
import com.fenbevex.android.foodnetwork.player.StringRes
import com.fenbevex.android.foodnetwork.player.ViewIds
import com.fenbevex.android.foodnetwork.player.core.PlayerController
import com.fenbevex.android.foodnetwork.player.enums.CastStatus
import com.fenbevex.android.foodnetwork.player.listeners.ReadyListener
import com.fenbevex.android.foodnetwork.player.listeners.RetryListener
import com.fenbevex.android.foodnetwork.player.reactions.AggregatedReactionsModel
import com.fenbevex.android.foodnetwork.player.views.controls.PlayerControlsView
import com.fenbevex.android.foodnetwork.player.views.controls.PlayerControlsView2
import com.fenbevex.android.foodnetwork.player.views.controls.TvControlsView
import com.veltavo.fnplus.shared.utils.extensions.setVisibilityState

/**
 * Implements PlayerUi; isTv only chooses the controls view type during construction.
 */
internal class PlaybackView(
    context: Context,
    isTv: Boolean
) : FrameLayout(context), PlayerUi {

    /**
     * Always true while init runs, so the controls view is always created; afterwards it only
     * gates showControls.
     */
    private var controlsEnabled = true
    /**
     * Set once in init; every use below is null-safe.
     */
    private var controlsView: PlayerControlsView? = null

    /**
     * Both flags start true and change only through their setters; they are read when
     * showNextUpView and showProgressBar run, not when set.
     */
    private var nextUpAllowed = true
    private var loaderAllowed = true

    /**
     * Maps view ids to found views; only non-null results are stored.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    init {
        // Inflates the layout with this view as parent, so the ids looked up below are its
        // children.
        FrameLayout.inflate(context, LayoutRes.view_playback, this)

        // The container starts hidden even though the controls are added to it; it becomes visible
        // only through showControls(true) or setControlsEnable(true).
        findCachedViewById<FrameLayout>(ViewIds.controls_container).visibility = View.GONE

        if (controlsEnabled) {
            controlsView = createControlsView(isTv)

            // The controls fill the container through the MATCH_PARENT params from
            // createLayoutParams.
            findCachedViewById<FrameLayout>(ViewIds.controls_container).addView(
                controlsView,
                createLayoutParams()
            )
        }
    }

    /**
     * Pausing shows the controls and resuming hides them, acting on the controls view only; the
     * container's visibility is left unchanged.
     */
    fun onPauseView() {
        logDebug("controlsView.onPause()")
        controlsView?.showControls()
    }

    fun onResumeView() {
        logDebug("controlsView.onResume()")
        controlsView?.hideControls()
    }

    /**
     * Both choices are used only through the PlayerControlsView type, so callers need not know
     * which one is active.
     */
    private fun createControlsView(isTv: Boolean): PlayerControlsView {
        return if (isTv) TvControlsView(context) else PlayerControlsView2(context)
    }

    /**
     * Integer progress for the seek bar, whereas updatePositionText receives Long times.
     */
    override fun updatePlayback(currentPosition: Int, max: Int) {
        logDebug("controlsView.updatePlayback($currentPosition, $max)")
        controlsView?.updateProgress(currentPosition, max)
    }

    override fun updatePositionText(currentPosition: Long, duration: Long) {
        logDebug("controlsView.updatePositionText($currentPosition, $duration)")
        controlsView?.updateTimeDisplay(currentPosition, duration)
    }

    override fun showCastingStatus(
        status: CastStatus,
        deviceName: String
    ) {
        logDebug("controlsView.showCastingStatus($status, $deviceName)")
        // The text comes from getCastingStatusText, so a status without a string sets the label to
        // empty.
        findCachedViewById<TextView>(ViewIds.cast_status).text = getCastingStatusText(status, deviceName)
    }

    override fun updateCaptions(cues: List<Cue>) {
        logDebug("updateCaptions($cues)")
        // SubtitleView draws the given cues; an empty list leaves no captions on screen.
        findCachedViewById<SubtitleView>(ViewIds.subtitles).setCues(cues)
    }

    override fun setMuteState(isMuted: Boolean) {
        logDebug("setMuteState($isMuted)")
        controlsView?.setMuteState(isMuted)
    }

    override fun setUpPlayer(adPositions: List<Long>) {
        logDebug("setUpPlayer($adPositions)")
        controlsView?.updateVideoTag()
        controlsView?.setUpPlayerAds(adPositions)
    }

    override fun showControls(visible: Boolean) {
        logDebug("showControls($visible)")
        // Shown only when controlsEnabled and visible are both true; for example
        // showControls(true) after setControlsEnable(false) still hides the container.
        findCachedViewById<FrameLayout>(ViewIds.controls_container).visibility =
            if (controlsEnabled && visible) View.VISIBLE else View.GONE
    }

    override fun showProgressBar(visible: Boolean) {
        logDebug("showProgressBar($visible)")
        // Same gating with loaderAllowed; setLoaderAllowed(false) leaves a bar already shown until
        // this runs again.
        findCachedViewById<ProgressBar>(ViewIds.progress_bar).visibility =
            if (loaderAllowed && visible) View.VISIBLE else View.GONE
    }

    override fun setAspectRatio(ratio: Float) {
        logDebug("setAspectRatio($ratio)")
        // The frame sizes itself to this width-to-height ratio, fitted according to the mode given
        // to setResizeMode.
        findCachedViewById<AspectRatioFrameLayout>(ViewIds.video_frame).setAspectRatio(ratio)
    }

    /* *************************************** External Callbacks ******************************** */

    fun setViewerCount(viewerCount: String) {
        logDebug("controlsView.setViewerCount($viewerCount)")
        controlsView?.setViewerCount(viewerCount)
    }

    fun setReactionCount(reactions: AggregatedReactionsModel) {
        controlsView?.setReactionCount(reactions)
    }

    fun setControlsEnable(enable: Boolean) {
        logDebug("controlsView.setControlsEnable($enable)")
        // Stores the flag and applies it at once, so enabling also shows the container and
        // disabling hides it.
        controlsEnabled = enable
        showControls(controlsEnabled)
    }

    fun setupPlayerController(controller: PlayerController) {
        logDebug("controlsView.setupPlayerController($controller)")
        controlsView?.setupPlayerController(controller)
    }

    fun setOnSaveButtonClickListener(listener: View.OnClickListener) {
        logDebug("controlsView.setOnSaveButtonClickListener($listener)")
        controlsView?.setOnSaveButtonClickListener(listener)
    }

    fun setFullscreenAllowed(allowed: Boolean) {
        logDebug("controlsView.setFullscreenAllowed($allowed)")
        controlsView?.setFullscreenButtonVisible(allowed)
    }

    fun setMuteButtonVisible(visible: Boolean) {
        logDebug("controlsView.setMuteButtonVisible($visible)")
        controlsView?.setMuteButtonVisible(visible)
    }

    fun setTracksNavigationVisible(allowed: Boolean) {
        logDebug("controlsView.setTracksNavigationVisible($allowed)")
        controlsView?.setTracksNavigationVisible(allowed)
    }

    fun setFullscreenState(fullscreen: Boolean) {
        logDebug("controlsView.setFullscreenState($fullscreen)")
        controlsView?.setFullscreenButtonState(fullscreen)
    }

    fun setCaptionButtonVisible(visible: Boolean) {
        controlsView?.setCaptionButtonVisible(visible)
        logDebug("controlsView.setCaptionButtonVisible($visible)")
    }

    /**
     * Calls the same controls method as setCaptionButtonVisible above.
     */
    fun setClosedCaptionButtonVisible(shouldShow: Boolean) {
        logDebug("controlsView.setCaptionButtonVisible($shouldShow)")
        controlsView?.setCaptionButtonVisible(shouldShow)
    }

    fun setSaveButtonEnabled(enabled: Boolean) {
        logDebug("controlsView.setSaveButtonEnabled($enabled)")
        controlsView?.setSaveButtonEnabled(enabled)
    }

    fun setSaveButtonState(saved: Boolean) {
        logDebug("controlsView.setSaveButtonState($saved)")
        controlsView?.setSaveButtonState(saved)
    }

    fun setPrevButtonVisibility(shouldShow: Boolean) {
        logDebug("controlsView.setPrevButtonVisibility($shouldShow)")
        controlsView?.setPrevButtonVisibility(shouldShow)
    }

    fun setCloseButtonVisible(visible: Boolean) {
        logDebug("controlsView.setCloseButtonVisible($visible)")
        controlsView?.setCloseButtonVisible(visible)
    }

    fun setOnCloseClickListener(listener: RetryListener?) {
        logDebug("controlsView.setOnCloseClickListener($listener)")
        controlsView?.setOnCloseClickListener(listener)
    }

    fun setOnFullscreenClickListener(listener: ReadyListener?) {
        logDebug("controlsView.setOnFullscreenClickListener($listener)")
        controlsView?.setOnFullscreenClickListener(listener)
    }

    override fun setControlsAutoHide(enabled: Boolean) {
        logDebug("controlsView.setControlsAutoHide($enabled)")
        controlsView?.setControlsAutoHide(enabled)
    }

    fun setControlsAutoHideDelay(duration: Long) {
        logDebug("controlsView.setControlsAutoHideDelay($duration)")
        controlsView?.setControlsAutoHideDelay(duration)
    }

    override fun setCaptionButtonEnable(enable: Boolean) {
        logDebug("controlsView.setCaptionButtonEnable($enable)")
        controlsView?.setCaptionButtonEnable(enable)
    }

    override fun setScreenOnEnabled(screenOnEnabled: Boolean) {
        logDebug("keepScreenOn($screenOnEnabled)")
        // keepScreenOn keeps the display awake while this view is visible in a window.
        keepScreenOn = screenOnEnabled
    }

    fun setVideoTagVisibility(visibility: Boolean) {
        logDebug("setVideoTagVisibility($visibility)")
        controlsView?.videoTagVisibility = visibility
    }

    fun setResizeMode(resizeMode: Int) {
        logDebug("setResizeMode($resizeMode)")
        // Takes AspectRatioFrameLayout resize-mode constants, which decide how the ratio from
        // setAspectRatio fits the frame.
        findCachedViewById<AspectRatioFrameLayout>(ViewIds.video_frame).setResizeMode(resizeMode)
    }

    override fun setupNextUpView(title: String, subtitle: String, imageUrl: String) {
        logDebug("controlsView.setupNextUpView($title, $subtitle, $imageUrl)")
        // The next-up title, subtitle and image go to the controls' setAdInfo.
        controlsView?.setAdInfo(title, subtitle, imageUrl)
    }

    override fun setPlayingState(isPlaying: Boolean) {
        logDebug("controlsView.setPlayingState($isPlaying)")
        // The controls' setNextUpVisible sets the play/pause icon (their setPlayingState does
        // nothing on TV).
        controlsView?.setNextUpVisible(isPlaying)
    }

    fun setTimelineBounds(startTime: Int, contentTime: Int, endTime: Int) {
        logDebug("controlsView.setTimelineBounds($startTime, $contentTime, $endTime)")
        controlsView?.setTimelineSegments(startTime, contentTime, endTime)
    }

    override fun showNextUpView(nextUpState: Boolean) {
        logDebug("controlsView.showNextUpView($nextUpState)")
        // The controls' live state receives the result; with nextUpAllowed false it is false
        // whatever nextUpState is.
        controlsView?.setLiveState(nextUpAllowed && nextUpState)
    }

    override fun stopSeekInteraction() {
        logDebug("controlsView.stopSeekInteraction()")
        controlsView?.stopSeekInteraction()
    }

    override fun setupItemMetadata(title: String, subtitle: String, clickable: Boolean) {
        logDebug("controlsView.setupItemMetadata($title, $subtitle)")
        controlsView?.setPlaybackInfo(title, subtitle, clickable)
    }

    override fun invalidateNextUpView(duration: Int, position: Int) {
        logDebug("controlsView.invalidateNextUpView($duration, $position)")
        // Arguments are passed on in the same order, duration then position.
        controlsView?.updateMaxAndProgress(duration, position)
    }

    override fun seekForward() {
        logDebug("controlsView.seekForward()")
        controlsView?.seekForward()
    }

    override fun seekBackward() {
        logDebug("controlsView.seekBackward()")
        controlsView?.seekBack()
    }

    fun setLoaderAllowed(allowed: Boolean) {
        logDebug("setLoaderAllowed($allowed)")
        // Only stored; showProgressBar reads it on its next call.
        loaderAllowed = allowed
    }

    fun setNextUpAllowed(allowed: Boolean) {
        logDebug("setNextUpAllowed($allowed)")
        nextUpAllowed = allowed
    }

    override fun showCaptionsButton(enabled: Boolean) {
        logDebug("controlsView.showCaptionsButton($enabled)")
        controlsView?.setCaptionsVisible(enabled)
    }

    override fun updateLastPosition(position: Long) {
        logDebug("controlsView.playPauseControlClicked($position)")
        // The position goes to the controls' setUpLastPosition.
        controlsView?.setUpLastPosition(position)
    }

    override fun showNextPlaylistItem(visible: Boolean) {
        logDebug("controlsView.showNextPlaylistItem($visible)")
        // The next and previous playlist buttons are reached through nullable properties, so
        // nothing happens if a button is absent.
        controlsView?.btnNextPlaylistItem?.setVisibilityState(visible, true)
    }

    override fun showVideoRenderingView(visible: Boolean) {
        logDebug("showVideoRenderingView($visible)")
        // Unlike showControls and showProgressBar, this visibility has no gate flag.
        findCachedViewById<AspectRatioFrameLayout>(ViewIds.video_frame).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    override fun showPrevPlaylistItem(visible: Boolean) {
        logDebug("controlsView.showPrevPlaylistItem($visible)")
        controlsView?.btnPrevPlaylistItem?.setVisibilityState(visible, true)
    }

    /**
     * Log all the things!
     *
     * @param message the debug log message
     */
    private fun logDebug(message: String) {
        // Debug-level Timber output; nearly every method here writes one line through it.
        timber.log.Timber.d(message)
    }

    private fun createLayoutParams(): LayoutParams {
        return LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
    }

    /**
     * deviceName is only formatted into the connected and playing strings; the connecting string
     * ignores it.
     */
    private fun getCastingStatusText(status: CastStatus, deviceName: String?) = when (status) {
        CastStatus.CONNECTING -> resources.getString(StringRes.cast_connecting)
        CastStatus.CONNECTED -> resources.getString(StringRes.cast_connected, deviceName)
        CastStatus.PLAYING -> resources.getString(StringRes.cast_playing, deviceName)

        // Other states show no status text
        else -> ""
    }

    private inline fun <reified T : View> findCachedViewById(id: Int): T {
        // A cache hit returns the stored view; a miss calls findViewById and stores a non-null
        // result. If the id is absent, casting null to the non-null T throws, and a cached view of
        // another type makes the cast throw ClassCastException.
        return (viewCache[id] ?: findViewById<T?>(id)?.also { viewCache[id] = it }) as T
    }
}
