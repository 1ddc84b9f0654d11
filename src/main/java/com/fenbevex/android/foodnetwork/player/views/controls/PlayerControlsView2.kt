/*
 * Implements the player's on-screen controls: it inflates the controls layout, wires the buttons
 * and the timeline to itself, and turns clicks and drags into playerController calls. A Handler
 * posts two delayed runnables, one that toggles the controls' fade after the auto-hide delay and
 * one that re-enables timeline seeking after hideNextUp blocks it; each click reschedules the
 * first. animateControlsVisibility fades a fixed set of controls and the background together and
 * picks the direction from the background's current alpha, while setLiveState slides the next-up
 * view in. Cast state comes from the shared CastContext, whose listener is added on attach and
 * removed on detach.
 */
package com.fenbevex.android.foodnetwork.player.views.controls

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.mediarouter.app.MediaRouteButton
import com.veltavo.fnplus.shared.utils.extensions.setVisibilityState
import com.fenbevex.android.foodnetwork.player.DrawableRes
import com.fenbevex.android.foodnetwork.player.LayoutRes
import com.fenbevex.android.foodnetwork.player.ViewIds
import com.fenbevex.android.foodnetwork.player.listeners.ReadyListener
import com.fenbevex.android.foodnetwork.player.listeners.RetryListener
import com.fenbevex.android.foodnetwork.player.reactions.AggregatedReactionsModel
import com.fenbevex.android.foodnetwork.player.reactions.ReactionAggregatedCountView
import com.fenbevex.android.foodnetwork.player.utils.DensityUtils2
import com.fenbevex.android.foodnetwork.player.utils.TimeFormatter
import com.fenbevex.android.foodnetwork.player.views.NextUpView
import com.fenbevex.android.foodnetwork.player.views.TimelineView
import com.fenbevex.android.foodnetwork.player.views.extention.setTextIfChanged

class PlayerControlsView2(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    PlayerControlsView(context, attrs, defStyleAttr), SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * Shared by every instance; the same interpolator eases both the controls fade and the next-up
     * reveal.
     */
    companion object {
        private val interpolator = AccelerateDecelerateInterpolator()
        private const val ANIM_DURATION = 250L
    }

    init {
        // Drawables are loaded up front; the results are not kept
        ContextCompat.getDrawable(context, DrawableRes.ic_replay)
        ContextCompat.getDrawable(context, DrawableRes.ic_rewind)
        ContextCompat.getDrawable(context, DrawableRes.ic_play_next)
        ContextCompat.getDrawable(context, DrawableRes.ic_play_prev)
        ContextCompat.getDrawable(context, DrawableRes.ic_prev_live)
    }

    private val controllerBackground: View
    private val emptySpaceView: View

    private val replayButton: ImageButton
    private val forwardButton: ImageButton

    private val closeButton: ImageButton
    private val muteButton: ImageButton
    private val fullscreenButton: ImageButton
    private val castButton: MediaRouteButton

    private var captionButtonVisible: Boolean = true
    private var tracksNavigationVisible: Boolean = true

    private var fullscreenClickListener: ReadyListener? = null
    private var closeClickListener: RetryListener? = null

    /**
     * Handler() takes the looper of the constructing thread, so both runnables below run on that
     * thread, the UI thread for a view built there.
     */
    private val handler = Handler()

    private var controlsAutoHide: Boolean = true // On by default
    /**
     * Milliseconds between scheduleAutoHide and hideControlsRunnable; changing it affects only the
     * next scheduling, not a callback already posted.
     */
    private var controlsAutoHideDelay: Long = 4000L
    /**
     * Set by animateControlsVisibility to true when the latest fade heads to alpha 1 and false
     * when it heads to 0; hideControlsRunnable and resetControlsVisibility read it to decide
     * whether to toggle.
     */
    private var controlsHidden = true

    override fun setupVodLayout() {
        super.setupVodLayout()
        // Both seek buttons copy this view's own visibility after the base layout is set up.
        replayButton.visibility = visibility
        forwardButton.visibility = visibility
    }

    /**
     * Posted by scheduleAutoHide; it toggles the fade only when the last fade went towards full
     * opacity, and its non-zero duration makes the change animate.
     */
    private val hideControlsRunnable = Runnable {
        if (controlsHidden) {
            animateControlsVisibility(true)
        }
    }

    /**
     * Cleared by hideNextUp and restored by enableSeekRunnable; onProgressChanged ignores user
     * drags while it is false.
     */
    private var seekable = true

    private val enableSeekRunnable = Runnable {
        seekable = true
    }

    /**
     * The fade in progress, kept so the next call can stop it.
     */
    private var controlsAnimator: ValueAnimator? = null

    /**
     * The argument only sets the duration (250 ms or none); the direction toggles from the
     * background's alpha. Example: alpha 1 gives a 1-to-0 fade and controlsHidden false; a later
     * call at alpha 0 gives 0-to-1 and controlsHidden true. Any alpha short of exactly 1, such as
     * 0.6 from a cancelled fade, counts as hidden and restarts from 0.
     */
    private fun animateControlsVisibility(visible: Boolean) {
        val fullyVisible = controllerBackground.alpha == 1f
        val from = if (fullyVisible) 1f else 0f
        val to = if (fullyVisible) 0f else 1f

        // Every view faded together; a control left out of this list keeps its alpha and
        // visibility when the controls toggle.
        val controls = arrayOf<View>(
            btnPrevPlaylistItem,
            btnNextPlaylistItem,
            replayButton,
            forwardButton,
            btnPlayPause,
            timelineView,
            tvTime,
            tvDuration,
            fullscreenButton,
            closeButton,
            ibCaptions,
            muteButton,
            castButton
        )

        val alphaAnimator = ValueAnimator.ofFloat(from, to).apply {
            addUpdateListener { applyControlsAlpha(it, controls) }
            // !fullyVisible is the end state, so the listener makes the views VISIBLE on a fade-in
            // and INVISIBLE on a fade-out.
            addListener(ControlsVisibilityListener(controls, !fullyVisible, this))
            duration = if (visible) ANIM_DURATION else 0L
            interpolator = Companion.interpolator
        }

        // Listeners are removed before cancel, so the replaced fade's cancel callback does not run
        // on top of the new fade.
        controlsAnimator?.removeAllListeners()
        controlsAnimator?.cancel()
        controlsAnimator = alphaAnimator
        alphaAnimator.start()
        controlsHidden = !fullyVisible
    }

    /**
     * Toggles instantly with no animation, and only when the last fade went towards alpha 0.
     */
    fun resetControlsVisibility() {
        if (!controlsHidden) {
            animateControlsVisibility(false)
        }
    }

    override fun setCaptionButtonVisible(captionButtonVisible: Boolean) {
        this.captionButtonVisible = captionButtonVisible
    }

    override fun setCaptionsVisible(captionsVisible: Boolean) {
        // Captions show only when both flags are true: with the caption button hidden,
        // setCaptionsVisible(true) still passes false to the base class.
        super.setCaptionsVisible(captionsVisible && captionButtonVisible)
    }

    override fun setCloseButtonVisible(closeButtonVisible: Boolean) {
        // GONE, unlike the INVISIBLE used by the fade, lets the layout close the space.
        closeButton.visibility = if (closeButtonVisible) View.VISIBLE else View.GONE
    }

    override fun setControlsAutoHide(autoHide: Boolean) {
        this.controlsAutoHide = autoHide
        // Applies at once: turning it on posts the callback anew and turning it off drops a
        // pending one.
        scheduleAutoHide()
    }

    override fun setControlsAutoHideDelay(delay: Long) {
        this.controlsAutoHideDelay = delay
    }

    override fun setFitsSystemWindows(fit: Boolean) {
        super.setFitsSystemWindows(fit)

        // Both views get a top margin of 40 dp when fit is true (24 dp status bar plus 16 dp) and
        // 16 dp otherwise, converted to pixels.
        DensityUtils2.dpToPx(context, if (fit) 24 else 0).let { statusBarHeight ->
            val toolbarOffset = statusBarHeight + DensityUtils2.dpToPx(context, 16)

            (nextUpView.layoutParams as ConstraintLayout.LayoutParams).topMargin = toolbarOffset
            (ibCaptions.layoutParams as ConstraintLayout.LayoutParams).topMargin = toolbarOffset
        }
    }

    override fun setFullscreenButtonState(fullscreen: Boolean) {
        fullscreenButton.setImageResource(
            if (fullscreen) DrawableRes.ic_exit_fullscreen
            else DrawableRes.ic_fullscreen
        )
    }

    override fun setFullscreenButtonVisible(visible: Boolean) {
        fullscreenButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setMuteButtonVisible(muteButtonVisible: Boolean) {
        muteButton.visibility = if (muteButtonVisible) View.VISIBLE else View.GONE
    }

    override fun setMuteState(muted: Boolean) {
        muteButton.isSelected = muted
    }

    override fun setOnCloseClickListener(listener: RetryListener?) {
        this.closeClickListener = listener
    }

    override fun setOnFullscreenClickListener(listener: ReadyListener?) {
        this.fullscreenClickListener = listener
    }

    override fun setOnSaveButtonClickListener(onClickListener: View.OnClickListener) {
        //no save button available
    }

    override fun setAdInfo(title: String, description: String, imageURL: String) {
        nextUpView.bind(title, description, imageURL)
    }

    override fun setSaveButtonEnabled(enabled: Boolean) {
        //no save button available
    }

    override fun setSaveButtonState(saved: Boolean) {
        //no save button available
    }

    override fun setTracksNavigationVisible(visible: Boolean) {
        this.tracksNavigationVisible = visible
    }

    override fun setViewerCount(count: String) {
        viewerCountTv.setTextIfChanged(count)
        // An empty count hides the viewer-count text.
        viewerCountTv.setVisibilityState(count.isNotEmpty(), true)
    }

    override fun setReactionCount(reactions: AggregatedReactionsModel) {
        val reactionCountView = findViewById<ReactionAggregatedCountView>(ViewIds.reactionCountView)
        // A zero count hides the view without passing the model to it.
        if (reactions.count == 0) {
            reactionCountView.visibility = View.GONE
        } else {
            reactionCountView.setReactions(reactions)
            reactionCountView.visibility = View.VISIBLE
        }
    }

    fun videoVisibility(visible: Boolean) {
        //Player Buttons
        if (isLive()) {
            btnNextPlaylistItem.setImageResource(DrawableRes.ic_next_live)
        }

        if (visible && tracksNavigationVisible) {
        }
        btnNextPlaylistItem.visibility = View.GONE
    }

    /**
     * Going live reveals the next-up view only if it is GONE; a view already VISIBLE or INVISIBLE
     * is left as is. Leaving live hides it at once, with no animation.
     */
    override fun setLiveState(live: Boolean) {
        if (live) {
            if (nextUpView.visibility == View.GONE) {
                // Slides in from 200 px to the right of its place while fading from 0 to 1, both
                // over the set's 250 ms.
                val translation = ValueAnimator.ofFloat(200f, 0f).apply {
                    addUpdateListener { updateNextUpTranslation(it) }
                }
                val alpha = ValueAnimator.ofFloat(0f, 1f).apply {
                    addUpdateListener { updateNextUpAlpha(it) }
                }

                val animatorSet = AnimatorSet()
                animatorSet.playTogether(translation, alpha)
                animatorSet.duration = 250
                animatorSet.interpolator = interpolator

                // The view stays GONE until this listener sets it VISIBLE as the set starts.
                animatorSet.addListener(NextUpRevealListener(animatorSet, this))

                animatorSet.start()
            }
        } else {
            nextUpView.visibility = View.GONE
        }
    }

    override fun setFullscreenState(fullscreenState: Boolean) {
        // Player Buttons
        if (fullscreenState && tracksNavigationVisible) {
        }
        btnPrevPlaylistItem.visibility = View.GONE
    }

    override fun setNextUpVisible(visible: Boolean) {
        // True shows the pause icon, false the play icon; setPlayingState routes through here.
        btnPlayPause.setImageResource(
            if (visible) DrawableRes.ic_pause
            else DrawableRes.ic_play
        )
    }

    override fun setPrevButtonVisibility(shouldShow: Boolean) {
    }

    /**
     * Nothing calls this on these controls: PlaybackView shows its own progress bar
     * (showProgressBar).
     */
    override fun setLoading(isLoading: Boolean) = Unit

    /** The play/pause button shows the state, as setNextUpVisible sets it. */
    override fun setPlayingState(playing: Boolean) = setNextUpVisible(playing)

    /**
     * Before an ad starts: timeline seeks are blocked for a moment (hideNextUp), so a drag in
     * progress does not seek into the ad.
     */
    override fun stopSeekInteraction() = hideNextUp()

    override fun cancelAutoHide() {
        // Drops a pending auto-hide toggle; it does not change the controls' current alpha.
        handler.removeCallbacks(hideControlsRunnable)
    }

    override fun setPlaybackInfo(title: String, description: String, shouldShow: Boolean) {
    }

    /**
     * Blocks timeline seeks for 1000 ms. Each call restarts the period, so calls at t=0 and
     * t=0.8s re-enable seeking at t=1.8s.
     */
    override fun hideNextUp() {
        seekable = false
        handler.removeCallbacks(enableSeekRunnable)
        handler.postDelayed(enableSeekRunnable, 1000)
    }

    private fun setupCastingButtonVisibility(state: Int) {
        // 1: no cast devices available
        castButton.visibility = if (state == 1) View.GONE else View.VISIBLE
    }

    /**
     * Live streams keep the duration text unchanged; only the base class's time update runs for
     * them.
     */
    override fun updateTimeDisplay(time: Long, duration: Long) {
        super.updateTimeDisplay(time, duration)
        if (!isLive()) {
            updateDurationText(duration)
        }
    }

    fun hideReactionCount() {
        val reactionsAggregatedCountView = findViewById<ReactionAggregatedCountView>(ViewIds.reactionCountView)
        // Called from init, so the reaction count starts GONE until setReactionCount gets a
        // non-zero count.
        reactionsAggregatedCountView.visibility = GONE
    }

    override fun updateMaxAndProgress(max: Int, progress: Int) {
        // Forwarded unchanged to the next-up view's countdown.
        nextUpView.updateCountDown(max, progress)
    }

    /** Set by setupCasting; heard on the global cast context only while the view is attached. */
    private var castStateListener: com.google.android.gms.cast.framework.CastStateListener? = null

    /**
     * Only creates the listener and sets the initial button visibility; registration waits for
     * onAttachedToWindow, so no listener is added before the view is attached.
     */
    private fun setupCasting() {
        // Everything below is skipped when getSharedInstance() returns null, which leaves the cast button as
        // inflated.
        com.google.android.gms.cast.framework.CastContext.getSharedInstance()?.also { castContext ->
            com.google.android.gms.cast.framework.CastButtonFactory.setUpMediaRouteButton(context.applicationContext, castButton)
            castStateListener = com.google.android.gms.cast.framework.CastStateListener { state -> setupCastingButtonVisibility(state) }
            setupCastingButtonVisibility(castContext.getCastState())
        }
    }

    private fun updateDurationText(duration: Long) {
        TimeFormatter.formatMillis(duration).let {
            tvDuration.setTextIfChanged(it)
        }
    }

    /**
     * Every click, including one whose view is null or has an unmatched id, ends by restarting the
     * auto-hide delay.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // A tap on empty space toggles the controls the same way the auto-hide does.
            ViewIds.emptySpaceView -> animateControlsVisibility(true)
            ViewIds.btnPrev -> {
                if (!isLive()) {
                    playerController.previous()
                } else {
                    // Live, previous blocks drags for a second and seeks to the current time
                    // instead of moving to another item.
                    hideNextUp()
                    playerController.seekTo(playerController.getCurrentTime())
                }
            }
            ViewIds.btnNext -> {
                if (isLive()) {
                    // hideNextUp (which blocks timeline seeks) runs even when the live-edge check then skips the seek.
                    if (!isLastPositionReached()) {
                        hideNextUp()
                        if (isPositionLive(playerController.getDuration()))
                            playerController.seekTo(playerController.getDuration())
                    }
                } else {
                    playerController.next()
                }
            }
            // Tapping the next-up card plays the next item, live or not.
            ViewIds.nextUpView -> playerController.next()
            ViewIds.ibMute -> playerController.toggleMute()
            ViewIds.btnForward -> seekForward()
            ViewIds.btnReplay -> seekBack()
            ViewIds.btnPlayPause -> playerController.togglePlayPause()
            ViewIds.ibCaptions -> playerController.toggleCaptions()
            ViewIds.ibClose -> closeClickListener?.onRetry()
            ViewIds.ibFullscreen -> fullscreenClickListener?.onReady()
        }
        scheduleAutoHide()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener exists only if setupCasting found a shared CastContext. Each attach
        // registers it again and refreshes the button, since the cast state may have changed while
        // detached.
        castStateListener?.let { listener ->
            com.google.android.gms.cast.framework.CastContext.getSharedInstance()?.also { castContext ->
                castContext.addCastStateListener(listener)
                setupCastingButtonVisibility(castContext.getCastState())
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Cleared so neither runnable fires after the view leaves the window, and the global cast
        // context lets go of this view.
        handler.removeCallbacks(hideControlsRunnable)
        handler.removeCallbacks(enableSeekRunnable)
        castStateListener?.let { com.google.android.gms.cast.framework.CastContext.getSharedInstance()?.removeCastStateListener(it) }
        super.onDetachedFromWindow()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only user drags seek, each progress step issuing its own seekTo; progress set from code
        // and drags within a second of hideNextUp are ignored.
        if (fromUser && seekable) {
            // Live, progress is an offset from the window start, as updateProgress sets it: with a
            // start of 60000 and progress 5000, it seeks to 65000. Otherwise it is the position.
            playerController.seekTo(if (isLive()) playerController.getCurrentTime() + progress else progress.toLong())
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // No auto-hide while the user drags the timeline; onStopTrackingTouch starts the delay
        // again.
        handler.removeCallbacks(hideControlsRunnable)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        scheduleAutoHide()
    }

    override fun showControls() {
        // Only cancels the pending auto-hide; the fade state is not changed here.
        handler.removeCallbacks(hideControlsRunnable)
    }

    override fun hideControls() {
        // Does not hide at once: the toggle comes after controlsAutoHideDelay, and only if
        // auto-hide is on.
        scheduleAutoHide()
    }

    override fun setTimelineSegments(startMargin: Int, endMargin: Int, bottomMargin: Int) {
        val timeParams = tvTime.layoutParams as ConstraintLayout.LayoutParams
        val durationParams = tvDuration.layoutParams as ConstraintLayout.LayoutParams
        // -1 leaves the margin unchanged
        if (startMargin != -1) {
            timeParams.leftMargin = startMargin
        }
        if (endMargin != -1) {
            durationParams.rightMargin = endMargin
        }
        if (bottomMargin != -1) {
            timeParams.bottomMargin = bottomMargin
            durationParams.bottomMargin = bottomMargin
        }
        // The layout params were changed in place, so a new layout pass is needed for the margins
        // to take effect. Example: (24, -1, 8) sets the time's left margin to 24 and both bottom
        // margins to 8, leaving the duration's right margin.
        requestLayout()
    }

    private fun scheduleAutoHide() {
        // Removing first keeps at most one pending toggle: with the 4000 ms delay, calls at 0 s
        // and 3 s toggle once, at 7 s.
        handler.removeCallbacks(hideControlsRunnable)
        if (controlsAutoHide) {
            handler.postDelayed(hideControlsRunnable, controlsAutoHideDelay)
        }
    }

    /**
     * Kotlin runs init blocks and property initialisers in declaration order, so this block runs
     * after handler, the runnables and controlsAnimator exist, which the fade below needs; it also
     * assigns the view vals declared above.
     */
    init {
        if (!isInEditMode) {
            // Inflation is skipped when the view is drawn in a layout editor (isInEditMode).
            View.inflate(context, LayoutRes.player_controls_view, this)
        }

        btnPrevPlaylistItem = findViewById<ImageButton>(ViewIds.btnPrev)
        btnNextPlaylistItem = findViewById<ImageButton>(ViewIds.btnNext)
        replayButton = findViewById(ViewIds.btnReplay)
        forwardButton = findViewById(ViewIds.btnForward)
        btnPlayPause = findViewById<ImageButton>(ViewIds.btnPlayPause)
        videoTag = findViewById<TextView>(ViewIds.videoTag)
        tvDuration = findViewById<TextView>(ViewIds.tvDuration)
        tvTime = findViewById<TextView>(ViewIds.tvTime)
        timelineView = findViewById<TimelineView>(ViewIds.timelineView)
        ibCaptions = findViewById<ImageButton>(ViewIds.ibCaptions)
        nextUpView = findViewById<NextUpView>(ViewIds.nextUpView)

        closeButton = findViewById(ViewIds.ibClose)
        muteButton = findViewById(ViewIds.ibMute)
        fullscreenButton = findViewById(ViewIds.ibFullscreen)
        castButton = findViewById(ViewIds.btnCast)
        viewerCountTv = findViewById<TextView>(ViewIds.viewerCount)

        controllerBackground = findViewById(ViewIds.controllerBg)
        emptySpaceView = findViewById(ViewIds.emptySpaceView)

        // This view takes its own seek bar callbacks, which drive both seeking and the pause of
        // auto-hide during drags.
        timelineView.setOnSeekBarChangeListener(this)

        btnPrevPlaylistItem.setOnClickListener(this)
        btnNextPlaylistItem.setOnClickListener(this)
        replayButton.setOnClickListener(this)
        forwardButton.setOnClickListener(this)
        btnPlayPause.setOnClickListener(this)
        emptySpaceView.setOnClickListener(this)
        ibCaptions.setOnClickListener(this)
        nextUpView.setOnClickListener(this)
        closeButton.setOnClickListener(this)
        muteButton.setOnClickListener(this)
        fullscreenButton.setOnClickListener(this)

        //Hide with controls
        if (controlsHidden) {
            // controlsHidden is still true here, so this runs and toggles at once from whatever
            // alpha the inflated background has.
            animateControlsVisibility(false)
        }

        // Runs after the cast button is assigned, since it sets that button up.
        setupCasting()
        hideReactionCount()
    }

    private fun applyControlsAlpha(animator: ValueAnimator, controls: Array<View>) {
        val alpha = animator.animatedValue as Float
        for (control in controls) {
            control.alpha = alpha
        }
        // The background gets the same alpha, and its value decides the next fade's direction.
        controllerBackground.alpha = alpha
    }

    private fun updateNextUpTranslation(animator: ValueAnimator) {
        // Horizontal offset in pixels, from 200 down to 0 during the reveal.
        nextUpView.translationX = animator.animatedValue as Float
    }

    private fun updateNextUpAlpha(animator: ValueAnimator) {
        nextUpView.alpha = animator.animatedValue as Float
    }
}
