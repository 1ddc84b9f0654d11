/*
 * Drives the on-screen playback controls for a TV, where the user moves with a D-pad instead of
 * touch. Whether the controls are shown is kept in controlsVisible, and setControlsVisible changes
 * it by running paired slide-and-fade animators, one for the top caption group and one for the
 * bottom playback group. A Handler posts two delayed tasks: one hides the controls and one returns
 * focus to play/pause. Focus changes, timeline key presses and clicks all call scheduleHide, so
 * any interaction restarts the hide timer. ControlsAnimatorListener sets play/pause's left and
 * right focus targets at the start of each show or hide animation.
 */
package com.fenbevex.android.foodnetwork.player.views.controls

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.veltavo.fnplus.shared.utils.extensions.requestFocusSilently
import com.veltavo.fnplus.shared.utils.extensions.setVisibilityState
import com.fenbevex.android.foodnetwork.player.DrawableRes
import com.fenbevex.android.foodnetwork.player.LayoutRes
import com.fenbevex.android.foodnetwork.player.StringRes
import com.fenbevex.android.foodnetwork.player.ViewIds
import com.fenbevex.android.foodnetwork.player.listeners.ReadyListener
import com.fenbevex.android.foodnetwork.player.listeners.RetryListener
import com.fenbevex.android.foodnetwork.player.reactions.AggregatedReactionsModel
import com.fenbevex.android.foodnetwork.player.reactions.ReactionAggregatedCountView
import com.fenbevex.android.foodnetwork.player.reactions.TvReactionButtonsView
import com.fenbevex.android.foodnetwork.player.views.buttons.PrimaryTVButton
import com.fenbevex.android.foodnetwork.player.views.extention.setTextIfChanged

/**
 * Besides being the controls view, this class is the key listener for the timeline and the focus
 * listener for the reactions view. Every focus listener built by createFocusListener also forwards
 * to it.
 */
@Suppress("TooManyFunctions")
class TvControlsView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerControlsView(context, attrs, defStyleAttr),
    View.OnKeyListener,
    View.OnFocusChangeListener {

    /**
     * Set by setSaveButtonEnabled. setLiveState and both caption animators touch the save button
     * only while this is true, so a disabled button is never shown or moved by them.
     */
    private var saveButtonEnabled = false
    /**
     * Stored by setCaptionButtonVisible and combined with the value passed to setCaptionsVisible.
     * Captions therefore stay off until the button has been made visible.
     */
    private var captionButtonVisible = false
    /**
     * Becomes true after the first event that reaches dispatchKeyEvent. Nothing shown here sets it
     * back to false.
     */
    private var reactionKeyHandled = false

    /**
     * Starts as true so that the setControlsVisible(false) call in init gets past its equality
     * guard and really runs the hide path.
     */
    private var controlsVisible = true
    /**
     * This is the delay in milliseconds that scheduleHide passes to postDelayed. It is replaced
     * through setControlsAutoHideDelay.
     */
    private var controlsAutoHideDelay = 6000L
    /**
     * Handler() with no arguments uses the looper of the thread that builds the view, so both
     * tasks run on that thread.
     */
    private val handler = Handler()
    private lateinit var btnLeft: PrimaryTVButton
    private lateinit var btnRight: PrimaryTVButton

    /**
     * controlsVisible is checked when the task runs, not when it is posted. A hide that fires
     * after the controls are already hidden does nothing.
     */
    private val hideControlsTask = Runnable {
        if (controlsVisible) {
            setControlsVisible(false)
        }
    }

    /**
     * Kept as a single instance so that removeCallbacks can cancel it from onFocusChange,
     * showControls and scheduleFocusReset.
     */
    private val focusPlayPauseTask = Runnable {
        focusPlayPause()
    }

    /**
     * The inherited view fields are filled before setControlsVisible, hideReactionViews and
     * focusPlayPause run, because those calls read btnPlayPause, timelineView and the other views.
     */
    init {
        inflate(context, LayoutRes.view_tv_controls, this)
        btnPrevPlaylistItem = findViewById(ViewIds.btnPrev)
        btnNextPlaylistItem = findViewById(ViewIds.btnNext)
        btnPlayPause = findViewById(ViewIds.btnPlayPause)
        videoTag = findViewById(ViewIds.videoTag)
        tvTime = findViewById(ViewIds.tvTime)
        tvDuration = findViewById(ViewIds.tvDuration)
        timelineView = findViewById(ViewIds.timelineView)
        ibCaptions = findViewById(ViewIds.ibCaptions)
        nextUpView = findViewById(ViewIds.nextUpView)
        btnLeft = findViewById(ViewIds.btnLeft)
        btnRight = findViewById(ViewIds.btnRight)
        viewerCountTv = findViewById(ViewIds.viewerCount)

        // Focused buttons are scaled up to 1.2x by setupFocusListeners. Turning off clipping lets
        // the enlarged buttons draw past the parent's bounds.
        clipChildren = false
        clipToPadding = false
        setControlsVisible(false)
        hideReactionViews()
        // The save button stays out of D-pad navigation until setSaveButtonState makes it
        // focusable.
        findViewById<ImageButton>(ViewIds.btnSave).isFocusable = false
        focusPlayPause()

        setupClickListeners()
        setupFocusListeners()
        // The thumb stays hidden until a left or right key-down on the timeline shows it in onKey.
        setTimelineThumbVisible(false)
        // When focus enters or leaves the reactions view, onFocusChange below handles it.
        findViewById<TvReactionButtonsView>(ViewIds.viewReactions).onFocusChangeListener = this
    }

    /**
     * mutate() lets the alpha change apply to this thumb drawable alone instead of its shared
     * state. If the timeline has no thumb, the method returns and nothing changes.
     */
    private fun setTimelineThumbVisible(isVisible: Boolean) {
        val thumb = timelineView.thumb?.mutate() ?: return
        if (isVisible) {
            thumb.alpha = (255)
        } else if (!isVisible) {
            thumb.alpha = 0
        }
    }

    /**
     * Runs the top and bottom group animators together, using the platform's short animation time
     * and one shared interpolator.
     */
    fun animateControlsVisibility(show: Boolean) {
        val captionAnimator = createCaptionAnimator(show)
        val playbackAnimator = createPlaybackAnimator(show)

        AnimatorSet().apply {
            playTogether(captionAnimator, playbackAnimator)
            duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }

    /**
     * Only the title and subtitle are written. isAd is not used in this view.
     */
    override fun setPlaybackInfo(
        title: String,
        subtitle: String,
        isAd: Boolean
    ) {
        findViewById<TextView>(ViewIds.tvTitle).setTextIfChanged(title)
        findViewById<TextView>(ViewIds.tvSubtitle).setTextIfChanged(subtitle)
    }

    override fun setAdInfo(title: String, subtitle: String, templateUrl: String) {
        nextUpView.bind(title, subtitle, templateUrl)
    }

    /**
     * For example, value true with captionButtonVisible false sends false to the base class.
     */
    override fun setCaptionsVisible(value: Boolean) {
        super.setCaptionsVisible(value && captionButtonVisible)
    }

    /**
     * This does not stop auto-hide. It shows the controls and restarts the timer, so the hide
     * still happens controlsAutoHideDelay after the last call.
     */
    override fun cancelAutoHide() {
        setControlsVisible(true)
        scheduleHide()
    }

    /**
     * Live content shows the next-up view in place of the title and subtitle, and in place of the
     * save button if it is enabled. Non-live content does the reverse.
     */
    override fun setLiveState(isLive: Boolean) {
        if (isLive) {
            findViewById<TextView>(ViewIds.tvTitle).visibility = View.GONE
            findViewById<TextView>(ViewIds.tvSubtitle).visibility = View.GONE
            if (saveButtonEnabled) { findViewById<ImageButton>(ViewIds.btnSave).visibility = View.GONE }
            nextUpView.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(ViewIds.tvTitle).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.tvSubtitle).visibility = View.VISIBLE
            if (saveButtonEnabled) { findViewById<ImageButton>(ViewIds.btnSave).visibility = View.VISIBLE }
            nextUpView.visibility = View.GONE
        }
    }

    /**
     * true sets the pause icon and false sets the play icon. true while the controls are hidden
     * also moves focus to play/pause. false shows the controls and restarts the hide timer.
     */
    override fun setNextUpVisible(value: Boolean) {
        btnPlayPause.setImageResource(if (value) DrawableRes.ic_pause else DrawableRes.ic_play)
        if (value && !controlsVisible) {
            focusPlayPause()
        }
        if (!value) { cancelAutoHide() }
    }

    /**
     * The bottom group slides by a quarter of the bottom background's height. For example, a 200
     * px height gives 50 px: showing moves the views from 50 to 0 while alpha goes from 0 to 1,
     * and hiding reverses both.
     */
    fun createPlaybackAnimator(show: Boolean): Animator {
        val translateY = findViewById<View>(ViewIds.viewBottomBackground).height / 4f
        val moveAnimator = ValueAnimator.ofFloat(
            if (show) translateY else 0f,
            if (show) 0f else translateY
        ).apply {
            // All seven views read the same animated value, so the group moves as one block.
            addUpdateListener { animator ->
                btnPlayPause.translationY = animator.animatedValue as Float
                btnNextPlaylistItem.translationY = animator.animatedValue as Float
                btnPrevPlaylistItem.translationY = animator.animatedValue as Float
                timelineView.translationY = animator.animatedValue as Float
                tvTime.translationY = animator.animatedValue as Float
                findViewById<View>(ViewIds.viewBottomBackground).translationY = animator.animatedValue as Float
                tvDuration.translationY = animator.animatedValue as Float
            }
        }
        val fadeAnimator = ValueAnimator.ofFloat(
            if (show) 0f else 1f,
            if (show) 1f else 0f
        ).apply {
            addUpdateListener { animator ->
                btnPlayPause.alpha = animator.animatedValue as Float
                btnNextPlaylistItem.alpha = animator.animatedValue as Float
                btnPrevPlaylistItem.alpha = animator.animatedValue as Float
                timelineView.alpha = animator.animatedValue as Float
                tvTime.alpha = animator.animatedValue as Float
                findViewById<View>(ViewIds.viewBottomBackground).alpha = animator.animatedValue as Float
                tvDuration.alpha = animator.animatedValue as Float
            }
            // The listener is attached only to the fade animator, so its start callback runs once
            // per show or hide of this group.
            addListener(ControlsAnimatorListener(show, this@TvControlsView))
        }

        return AnimatorSet().apply {
            playTogether(moveAnimator, fadeAnimator)
        }
    }

    /**
     * On focus gain the returned listener scales the view from 1 to focusScale, and on loss it
     * scales back. It then calls onFocusChange so the auto-hide and focus rules still apply. With
     * focusScale 1f the view does not visibly change, but onFocusChange is still called.
     */
    fun createFocusListener(focusScale: Float): View.OnFocusChangeListener {
        return View.OnFocusChangeListener { view, hasFocus ->
            ValueAnimator.ofFloat(
                if (hasFocus) 1.0f else focusScale,
                if (hasFocus) focusScale else 1.0f
            ).apply {
                addUpdateListener { animator ->
                    view.scaleX = animator.animatedValue as Float
                    view.scaleY = animator.animatedValue as Float
                }
                interpolator = AccelerateDecelerateInterpolator()
                duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                start()
            }

            onFocusChange(view, hasFocus)
        }
    }

    /**
     * The top group slides upward with a negative translation of a quarter of the top background's
     * height. For example, a 120 px height gives -30 px when hidden and 0 when shown.
     */
    fun createCaptionAnimator(show: Boolean): Animator {
        val translateY = findViewById<View>(ViewIds.viewTopBackground).height / 4f
        val slideAnimator = ValueAnimator.ofFloat(
            if (show) -translateY else 0f,
            if (show) 0f else -translateY
        ).apply {
            addUpdateListener { animator ->
                findViewById<TextView>(ViewIds.tvTitle).translationY = animator.animatedValue as Float
                findViewById<TextView>(ViewIds.tvSubtitle).translationY = animator.animatedValue as Float

                if (saveButtonEnabled) {
                    findViewById<ImageButton>(ViewIds.btnSave).translationY = animator.animatedValue as Float
                }

                ibCaptions.translationY = animator.animatedValue as Float
                findViewById<View>(ViewIds.viewTopBackground).translationY = animator.animatedValue as Float
            }
        }

        val fadeAnimator = ValueAnimator.ofFloat(
            if (show) 0f else 1f,
            if (show) 1f else 0f
        ).apply {
            addUpdateListener { animator ->
                findViewById<TextView>(ViewIds.tvTitle).alpha = animator.animatedValue as Float
                findViewById<TextView>(ViewIds.tvSubtitle).alpha = animator.animatedValue as Float

                // The save button's alpha follows the same enabled check as its slide.
                if (saveButtonEnabled) {
                    findViewById<ImageButton>(ViewIds.btnSave).alpha = animator.animatedValue as Float
                }

                ibCaptions.alpha = animator.animatedValue as Float
                findViewById<View>(ViewIds.viewTopBackground).alpha = animator.animatedValue as Float
            }
        }

        return AnimatorSet().apply {
            playTogether(slideAnimator, fadeAnimator)
        }
    }

    /**
     * The max and progress values feed only the next-up countdown.
     */
    override fun updateMaxAndProgress(max: Int, progress: Int) {
        nextUpView.updateCountDown(max, progress)
    }

    /**
     * Called from init. The reaction views appear only if other code shows them afterwards.
     */
    fun hideReactionViews() {
        findViewById<ReactionAggregatedCountView>(ViewIds.viewReactionCount).visibility = View.GONE
        findViewById<TvReactionButtonsView>(ViewIds.viewReactions).visibility = View.GONE
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Only the first key event may move focus to the visible reactions on a right press.
        val keyEvent = if (findViewById<TvReactionButtonsView>(ViewIds.viewReactions)
                .visibility == View.VISIBLE && !reactionKeyHandled && event?.keyCode ==
            KeyEvent.KEYCODE_DPAD_RIGHT
        ) {
            findViewById<TvReactionButtonsView>(ViewIds.viewReactions).requestFocus()
            true
        } else {
            // Returning true above consumes the right press after moving focus. Any other event
            // goes through normal dispatch.
            super.dispatchKeyEvent(event)
        }

        // This is set after every event, the first one included. Later right presses therefore
        // always take the normal dispatch path.
        reactionKeyHandled = true
        return keyEvent
    }

    /**
     * Searches the view tree depth-first and returns on the first focused descendant. As a member
     * extension, it can only be used inside this class.
     */
    fun ViewGroup.hasFocusedChild(): Boolean {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.isFocused) return true
            if (child is ViewGroup && child.hasFocusedChild()) return true
        }
        return false
    }

    fun hasFocusWithin(): Boolean = isFocused || hasFocusedChild()

    /**
     * When focus is gained inside this view while the controls are visible, the hide timer
     * restarts. When it is gained while the controls are hidden, focus is moved and the controls
     * are shown. Every call, including a focus loss, cancels the pending focus reset.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus && hasFocusWithin()) {
            if (controlsVisible) {
                scheduleHide()
            } else {
                // btnLeft and btnRight are play/pause's focus targets while the controls are
                // hidden, so focus that lands on them is left there. Elsewhere, focus goes to the
                // reactions view if it is visible, or else to play/pause.
                if (hasFocus && v != btnLeft && v != btnRight) {
                    if (findViewById<TvReactionButtonsView>(ViewIds.viewReactions)
                            .visibility == View.VISIBLE
                    ) {
                        findViewById<TvReactionButtonsView>(ViewIds.viewReactions).requestFocusSilently()
                    } else {
                        focusPlayPause()
                    }
                }
                cancelAutoHide()
            }
        }
        handler.removeCallbacks(focusPlayPauseTask)
    }

    /**
     * Attached only to the timeline. Each left or right key-down seeks one step, restarts the hide
     * timer and shows the thumb. Because key repeats are also ACTION_DOWN, holding the key keeps
     * seeking. The key-up hides the thumb. Other keys return false so they keep their default
     * handling.
     */
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        return when {
            keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.action == KeyEvent.ACTION_DOWN -> {
                seekBack()
                scheduleHide()
                setTimelineThumbVisible(true)
                true
            }
            keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.action == KeyEvent.ACTION_DOWN -> {
                seekForward()
                scheduleHide()
                setTimelineThumbVisible(true)
                true
            }
            event.action == KeyEvent.ACTION_UP &&
                (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) -> {
                setTimelineThumbVisible(false)
                true
            }
            else -> false
        }
    }

    /**
     * Each click runs the action first and then restarts the hide timer.
     */
    fun View.setClickAction(action: () -> Unit) {
        setOnClickListener {
            action()
            scheduleHide()
        }
    }

    override fun setCaptionButtonVisible(visible: Boolean) {
        captionButtonVisible = visible
    }

    /**
     * This and the other empty overrides below make these calls no-ops in this view.
     */
    override fun setCloseButtonVisible(visible: Boolean) {
    }

    override fun setControlsAutoHide(enabled: Boolean) {
    }

    /**
     * The new delay is used from the next scheduleHide. A hide that is already posted keeps the
     * old delay.
     */
    override fun setControlsAutoHideDelay(duration: Long) {
        controlsAutoHideDelay = duration
    }

    override fun setFullscreenButtonState(isFullscreen: Boolean) {
    }

    override fun setFullscreenButtonVisible(visible: Boolean) {
    }

    /** TV playback is always full screen: there is no state to show. */
    override fun setFullscreenState(fullscreenState: Boolean) {
    }

    /** The TV timeline seeks one key press at a time: there is no drag to stop. */
    override fun stopSeekInteraction() {
    }

    override fun setMuteButtonVisible(visible: Boolean) {
    }

    override fun setMuteState(isMuted: Boolean) {
    }

    /**
     * The hide timer restarts each time a listener is set, even when the listener is null.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        scheduleHide()
    }

    override fun setOnCloseClickListener(listener: RetryListener?) {
    }

    override fun setOnFullscreenClickListener(listener: ReadyListener?) {
    }

    override fun setOnSaveButtonClickListener(onClickListener: OnClickListener) {
        findViewById<ImageButton>(ViewIds.btnSave).setOnClickListener(onClickListener)
    }

    override fun setPlayingState(isPlaying: Boolean) {
    }

    override fun setLoading(isLoading: Boolean) {
    }

    override fun setPrevButtonVisibility(shouldShow: Boolean) {
        setVisibilityState(btnPrevPlaylistItem, shouldShow, true)
    }

    override fun hideNextUp() {
    }

    /**
     * A count of 0 hides the aggregated view. Any other count binds the reactions first and then
     * shows the view.
     */
    override fun setReactionCount(reactions: AggregatedReactionsModel) {
        if (reactions.count == 0) {
            findViewById<ReactionAggregatedCountView>(ViewIds.viewReactionCount).visibility = View.GONE
        } else {
            findViewById<ReactionAggregatedCountView>(ViewIds.viewReactionCount).setReactions(reactions)
            findViewById<ReactionAggregatedCountView>(ViewIds.viewReactionCount).visibility = View.VISIBLE
        }
    }

    /**
     * The flag must be current before any animation frame runs, because the caption animators
     * check it on every update.
     */
    override fun setSaveButtonEnabled(enabled: Boolean) {
        saveButtonEnabled = enabled
        val saveButtonView = findViewById<ImageButton>(ViewIds.btnSave)
        setVisibilityState(saveButtonView, enabled, true)
    }

    /**
     * This makes the save button focusable the first time a state is set. Both branches set the
     * same background; only the icon and the content description differ.
     */
    override fun setSaveButtonState(saved: Boolean) {
        findViewById<ImageButton>(ViewIds.btnSave).isFocusable = true
        if (saved) {
            findViewById<ImageButton>(ViewIds.btnSave).setImageDrawable(
                ContextCompat.getDrawable(context, DrawableRes.ic_saved)
            )
            findViewById<ImageButton>(ViewIds.btnSave).background = ContextCompat.getDrawable(
                context,
                DrawableRes.bg_save_button
            )
            findViewById<ImageButton>(ViewIds.btnSave).contentDescription =
                resources.getString(StringRes.content_description_saved)
        } else {
            findViewById<ImageButton>(ViewIds.btnSave).setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    DrawableRes.ic_save
                )
            )
            findViewById<ImageButton>(ViewIds.btnSave).background = ContextCompat.getDrawable(
                context,
                DrawableRes.bg_save_button
            )
            findViewById<ImageButton>(ViewIds.btnSave).contentDescription =
                resources.getString(StringRes.content_description_not_saved)
        }
    }

    override fun setTracksNavigationVisible(visible: Boolean) {
    }

    /**
     * An empty string hides the viewer count, and any other text shows it.
     */
    override fun setViewerCount(viewerCount: String) {
        viewerCountTv.setTextIfChanged(viewerCount)
        setVisibilityState(viewerCountTv, viewerCount.isNotEmpty(), true)
    }

    /**
     * Cancels both pending tasks without changing controlsVisible. The controls then stay as they
     * are until something schedules a hide again.
     */
    override fun showControls() {
        hideNextUp()
        handler.removeCallbacks(hideControlsTask)
        handler.removeCallbacks(focusPlayPauseTask)
    }

    /**
     * Collapses the reaction buttons first and then moves focus to play/pause.
     */
    fun focusPlayPause() {
        findViewById<TvReactionButtonsView>(ViewIds.viewReactions).hideReactions()
        btnPlayPause.requestFocusSilently()
    }

    /**
     * Nothing is hidden right away. The call starts the hide timer and the focus-reset timer.
     */
    override fun hideControls() {
        scheduleHide()
        scheduleFocusReset()
    }

    /**
     * Removing before posting keeps at most one hide pending, so each call pushes the hide back to
     * a full delay from now.
     */
    fun scheduleHide() {
        handler.removeCallbacks(hideControlsTask)
        handler.postDelayed(hideControlsTask, controlsAutoHideDelay)
    }

    /**
     * Uses a fixed 6000 ms, which does not follow controlsAutoHideDelay.
     */
    fun scheduleFocusReset() {
        handler.removeCallbacks(focusPlayPauseTask)
        handler.postDelayed(focusPlayPauseTask, 6000)
    }

    fun setupClickListeners() {
        timelineView.setOnKeyListener(this)

        // setClickAction wraps each click so that it restarts the hide timer.
        btnPlayPause.setClickAction { playerController.togglePlayPause() }
        ibCaptions.setClickAction { playerController.toggleCaptions() }
        btnPrevPlaylistItem.setClickAction { playerController.previous() }
        // Next plays only when the last position is not reached and isPositionLive holds for the
        // live edge (the duration).
        btnNextPlaylistItem.setClickAction {
            if (!isLastPositionReached()) {
                if (isPositionLive(playerController.getDuration())) {
                    playerController.next()
                }
            }
        }

        // This uses the plain setOnClickListener, so a click on the next-up view does not restart
        // the hide timer.
        nextUpView.setOnClickListener {
            playerController.next()
        }
    }

    /**
     * A margin of -1 leaves that margin unchanged. rightMargin is not used. requestLayout applies
     * the new margins.
     */
    override fun setTimelineSegments(leftMargin: Int, rightMargin: Int, bottomMargin: Int) {
        val btnPlayPauseLayoutParams = btnPlayPause.layoutParams as ConstraintLayout.LayoutParams
        val tvTimeLayoutParams = btnPlayPause.layoutParams as ConstraintLayout.LayoutParams
        if (leftMargin != -1) btnPlayPauseLayoutParams.leftMargin = leftMargin
        if (bottomMargin != -1) tvTimeLayoutParams.bottomMargin = bottomMargin
        requestLayout()
    }

    /**
     * The buttons grow to 1.2x, the next-up card grows to 1.025x, and the timeline and edge
     * buttons keep their size. All of them still get the focus forwarding.
     */
    fun setupFocusListeners() {
        findViewById<ImageButton>(ViewIds.btnSave).onFocusChangeListener = createFocusListener(1.2f)
        btnPlayPause.onFocusChangeListener = createFocusListener(1.2f)
        btnNextPlaylistItem.onFocusChangeListener = createFocusListener(1.2f)
        btnPrevPlaylistItem.onFocusChangeListener = createFocusListener(1.2f)
        ibCaptions.onFocusChangeListener = createFocusListener(1.2f)
        nextUpView.onFocusChangeListener = createFocusListener(1.025f)
        timelineView.onFocusChangeListener = createFocusListener(1f)
        btnLeft.onFocusChangeListener = createFocusListener(1f)
        btnRight.onFocusChangeListener = createFocusListener(1f)
    }

    /**
     * Returns early when the state is unchanged, so repeated calls do not restart the animation.
     * Hiding also schedules the focus reset. The flag is updated after the animators start, and
     * the listener uses the value passed in rather than the flag.
     */
    fun setControlsVisible(visible: Boolean) {
        if (visible == controlsVisible) return

        if (!visible) scheduleFocusReset()

        animateControlsVisibility(visible)
        controlsVisible = visible
    }

    /**
     * On a show, this clears play/pause's left and right focus targets so the system chooses the
     * neighbors. On a hide, left points to btnLeft, and right points to the reactions view if it
     * is visible, or else to btnRight.
     */
    private class ControlsAnimatorListener(
        private val visible: Boolean,
        private val view: TvControlsView
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            if (visible) {
                view.btnPlayPause.nextFocusLeftId = View.NO_ID
                view.btnPlayPause.nextFocusRightId = View.NO_ID
            } else {
                view.btnPlayPause.nextFocusLeftId = view.btnLeft.id
                if (view.findViewById<TvReactionButtonsView>(ViewIds.viewReactions).visibility == View.VISIBLE) {
                    view.btnPlayPause.nextFocusRightId = view.findViewById<TvReactionButtonsView>(ViewIds.viewReactions).id
                } else {
                    view.btnPlayPause.nextFocusRightId = view.btnRight.id
                }
            }
        }

        /**
         * Removing all listeners when the animation ends drops the animator's references to this
         * listener.
         */
        override fun onAnimationEnd(animation: Animator) {
            animation.removeAllListeners()
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }
}
