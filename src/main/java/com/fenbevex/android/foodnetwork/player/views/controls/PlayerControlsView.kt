/*
 * The base for player control bars. Subclasses bind the lateinit views and implement the abstract
 * setters, while this class turns PlayerController times into timeline max and progress, a time
 * label, the live or previously-live tag, and 10-second seeks. setupPlayerController and the view
 * bindings must happen before any update or seek runs, or the lateinit access throws. isLive
 * reports playerController.isPaused(). A position counts as live when isLive is true and the
 * position is at or beyond getCurrentTime(). updateProgress drives the chain: it shifts the
 * position, refreshes lastPosition and max, sets progress, then calls updateVideoTag.
 */
package com.fenbevex.android.foodnetwork.player.views.controls

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.fenbevex.android.foodnetwork.player.R
import com.fenbevex.android.foodnetwork.player.core.PlayerController
import com.fenbevex.android.foodnetwork.player.listeners.ReadyListener
import com.fenbevex.android.foodnetwork.player.listeners.RetryListener
import com.fenbevex.android.foodnetwork.player.reactions.AggregatedReactionsModel
import com.fenbevex.android.foodnetwork.player.utils.TimeFormatter
import com.fenbevex.android.foodnetwork.player.views.NextUpView
import com.fenbevex.android.foodnetwork.player.views.TimelineView
import com.fenbevex.android.foodnetwork.player.views.extention.setBackgroundIfChanged
import com.fenbevex.android.foodnetwork.player.views.extention.setTextIfChanged

abstract class PlayerControlsView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var playerController: PlayerController
    lateinit var nextUpView: NextUpView
    lateinit var btnPlayPause: ImageButton
    lateinit var btnPrevPlaylistItem: ImageButton
    lateinit var btnNextPlaylistItem: ImageButton
    lateinit var ibCaptions: ImageButton
    lateinit var tvDuration: TextView
    lateinit var tvTime: TextView
    lateinit var timelineView: TimelineView
    lateinit var videoTag: TextView

    val iconDrawable = ContextCompat.getDrawable(context, R.drawable.video_tag_icon)
    private val iconCaptionsDefault = ContextCompat.getDrawable(context, R.drawable.captions_on)
    private val iconCaptionsSelected = ContextCompat.getDrawable(context, R.drawable.captions_off)
    lateinit var viewerCountTv: TextView

    val liveText: String = resources.getString(R.string.live)
    val previouslyLiveText: String = resources.getString(R.string.previously_live)
    private val liveColor = ContextCompat.getColor(context, R.color.liveColor)
    private val previouslyLiveColor = ContextCompat.getColor(context, R.color.previouslyLiveColor)
    /**
     * The latest position recorded by setUpLastPosition. updateProgress compares it with the
     * controller position to decide whether to pin the timeline to its end.
     */
    private var lastPosition: Long = 0
    /**
     * Abstract Functions for the Views
     */
    abstract fun hideNextUp()
    abstract fun showControls()
    abstract fun hideControls()
    abstract fun setNextUpVisible(visible: Boolean)
    abstract fun setLoading(isLoading: Boolean)
    abstract fun setOnSaveButtonClickListener(onClickListener: View.OnClickListener)
    abstract fun setSaveButtonState(saved: Boolean)
    abstract fun setSaveButtonEnabled(enabled: Boolean)
    abstract fun setTracksNavigationVisible(visible: Boolean)
    abstract fun setPrevButtonVisibility(shouldShow: Boolean)
    abstract fun updateMaxAndProgress(max: Int, progress: Int)
    abstract fun setCaptionButtonVisible(visible: Boolean)
    abstract fun setFullscreenButtonVisible(visible: Boolean)
    abstract fun setFullscreenButtonState(isFullscreen: Boolean)
    abstract fun setMuteButtonVisible(visible: Boolean)
    abstract fun setCloseButtonVisible(visible: Boolean)
    abstract fun setTimelineSegments(totalDuration: Int, start: Int, end: Int)
    abstract fun setLiveState(isLive: Boolean)
    abstract fun setViewerCount(viewerCount: String)
    abstract fun setReactionCount(aggregatedReactionsModel: AggregatedReactionsModel)

    abstract fun setMuteState(isMuted: Boolean)
    abstract fun setControlsAutoHide(enabled: Boolean)
    abstract fun setControlsAutoHideDelay(duration: Long)
    abstract fun setAdInfo(title:String, name:String, image :String)
    abstract fun setPlaybackInfo(name:String, title:String, isAdPlaying :Boolean)
    abstract fun setPlayingState(playing: Boolean)
    abstract fun setFullscreenState(fullscreenState: Boolean)
    abstract fun stopSeekInteraction()
    /**Methods**/
    fun updateTimelineMax() {
        // A live duration with a positive end time makes the end time the max. With no end time
        // the max is duration minus current time, and otherwise it is the whole duration. For
        // example, duration 600000, current time 540000 and end time 0 give dvrLive and a max of
        // 60000.
        val containsLive = isPositionLive(playerController.getDuration()) && playerController.getEndTime() > 0L
        val dvrLive = isPositionLive(playerController.getDuration()) && playerController.getEndTime() <= 0L
        timelineView.max = when {
            containsLive -> playerController.getEndTime()
            dvrLive -> (playerController.getDuration() - playerController.getCurrentTime())
            else -> (playerController.getDuration())
        }.toInt()
    }

    /**
     * Runs for the live case through updateVideoTag. It hides the playlist buttons and captions,
     * shows the duration and writes liveText.
     */
    open fun setupVodLayout() {
        val isLive = playerController.isLive()
        btnPrevPlaylistItem.visibility = GONE
        btnNextPlaylistItem.visibility = GONE
        // Assigns only when the state differs, leaving the timeline disabled while live and
        // enabled otherwise.
        if(timelineView.isEnabled == isLive) {
            timelineView.isEnabled = !isLive
        }
        videoTag.setTextIfChanged(liveText)
        tvDuration.visibility = VISIBLE
        ibCaptions.visibility = GONE
    }

    open fun setCaptionsVisible(visible: Boolean) {
        ibCaptions.visibility = when (visible) {
            true -> VISIBLE
            false -> GONE
        }
    }

    open fun updateProgress(position: Int, max:Int) {
        var playerPosition = position
        // Live positions become offsets from getCurrentTime. For example, 545000 with a current
        // time of 540000 becomes 5000, on the same scale as the dvrLive max.
        if(isPositionLive(position.toLong())){
            playerPosition -= playerController.getCurrentTime().toInt()
        }
        // lastPosition and max are refreshed before progress is set, so the pin check below uses
        // current values.
        setUpLastPosition()
        updateTimelineMax()

        if(isLive() && isLastPositionReached()) {
            timelineView.progress = timelineView.max
        } else {
            timelineView.progress = playerPosition
        }
        updateVideoTag()
    }

    open fun updateTimeDisplay(position:Long, duration:Long) {
        var playerPosition = position
        // Applies the same live shift as updateProgress; the duration argument is not read.
        if(isPositionLive(position)) {
            playerPosition = position-playerController.getCurrentTime()
        }
        tvTime.setTextIfChanged(TimeFormatter.formatMillis(playerPosition))
    }




    fun isLive(): Boolean {
        return playerController.isPaused()
    }

    fun isPositionLive(position:Long) = isLive() && position >= playerController.getCurrentTime()
    fun isLastPositionReached():Boolean {
        return lastPosition <= playerController.getPosition()
    }
    /**
     * Keeps seek targets within 0..duration. For example, a position of 4000 minus 10000 becomes
     * 0.
     */
    fun Long.clampPosition(): Long {
        return coerceIn(0L, playerController.getDuration())
    }

    open fun setCaptionButtonEnable(enable : Boolean) {
        ibCaptions.isSelected = ( enable)
    }

    open fun setUpLastPosition(currentPosition : Long = -1L) {
        // A positive argument is stored as is. With the default -1, lastPosition follows the
        // controller while it keeps pace and otherwise jumps to the duration. For example, last
        // 5000 and position 7000 give 7000, while last 9000 and position 7000 give the duration.
        lastPosition = when {
            currentPosition > 0L -> currentPosition
            lastPosition <= playerController.getPosition() -> playerController.getPosition()
            else -> playerController.getDuration()
        }
    }

    open fun setUpPlayerAds(adPositions: List<Long>) {
        timelineView.setAdPositions(adPositions)
    }

    open fun setupPlayerController(controller: PlayerController) {
        this.playerController = controller
    }

    abstract fun setOnCloseClickListener(listener: RetryListener?)

    abstract fun setOnFullscreenClickListener(listener: ReadyListener?)

    open fun seekBack() {
        // Auto-hide is cancelled before seeking; restarting it is left to subclasses.
        cancelAutoHide()
        var seekPosition = playerController.getPosition() - 10_000L
        seekPosition = seekPosition.clampPosition()
        // While live, a target at or before getCurrentTime snaps to getCurrentTime, so this method
        // does not seek below that point.
        if(isLive() && seekPosition <= playerController.getCurrentTime()){
            playerController.seekTo(playerController.getCurrentTime())
        } else {
            playerController.seekTo(seekPosition)
        }
    }

    open fun seekForward() {
        cancelAutoHide()
        // Forward seeks are only clamped to the duration, with no live adjustment.
        val seekPosition = (playerController.getPosition() + 10_000L).clampPosition()
        playerController.seekTo(seekPosition)
    }
    abstract fun cancelAutoHide()

    /**
     * Visible within the module. updateVideoTag applies it on every progress update.
     */
    internal var videoTagVisibility = false
    open fun updateVideoTag() {
        videoTag.visibility = when (videoTagVisibility) {
            true -> VISIBLE
            false -> GONE
        }
        // In the live case setupVodLayout runs again on each progress update. Otherwise the tag
        // gets previouslyLiveText and iconDrawable as its background.
        when (isLive()) {
            true -> setupVodLayout()
            else -> videoTag.setTextIfChanged(previouslyLiveText).also {
                videoTag.setBackgroundIfChanged(iconDrawable)}
        }
    }

}
