/*
 * A card for a live class that changes its layout as the start time nears. setItem stores the item
 * and its flags, loads the image, fills in the text, and picks the upcoming, starting or live
 * layout from ClassState.fromStartTime. The ScheduleTimer reapplies that choice on each tick from
 * the stored fields, so the card moves on by itself over time. The timer is stopped when a new
 * item is set and when the view leaves the window, and resumed when it comes back. showThumbnail,
 * hideThumbnail and showVideo only switch between the image and the video frame.
 */
package com.fenbevex.android.foodnetwork.views.classes

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.DateUtils
import com.veltavo.fnplus.shared.utils.VideoTimeUtils
import com.veltavo.fnplus.shared.utils.parsers.DateTimeUtils
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.ResourceIds

/**
 * Card for a live class, showing its schedule state and the join button.
 */
class ClassCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * onTick ignores the id and treats endTime as the start time. It reads item,
     * showPremiumIndicator and isLoggedIn from the card's fields, so those must be set before the
     * timer starts.
     */
    inner class ScheduleTimer : ClassTimer() {
        override fun onTick(id: String, endTime: Long) {
            item?.let { setupViews(it, endTime, showPremiumIndicator, isLoggedIn) }
        }
    }

    /**
     * One timer per card, reused across every setItem call.
     */
    private val timer = ScheduleTimer()

    private var item: CollectionItem? = null

    /**
     * Read only by setupUpcomingUI, which takes it from this field rather than as a parameter.
     */
    private var hasReminder = false

    private var showPremiumIndicator = true

    private var isLoggedIn: Boolean = false

    init {
        // Inflates into this card, so the findViewById calls below resolve this card's own
        // children.
        inflate(context, R.layout.item_live_class, this)
    }

    /**
     * Finds btnJoin through the card rather than using the receiver. The premium flag picks
     * JOIN_LIVE_PREMIUM over JOIN_LIVE.
     */
    private fun JoinLiveButton2.setStateJoinLive(isPremium: Boolean){
        findViewById<JoinLiveButton2>(ResourceIds.btnJoin).setState(if(isPremium) JoinLiveButton.State.JOIN_LIVE_PREMIUM else JoinLiveButton.State.JOIN_LIVE)
    }

    private fun setupImage(requestManager: RequestManager, item: CollectionItem) {
        // A null template still goes through the request, and the gradient placeholder stays in
        // the meantime.
        requestManager.load(item.images?.primary?.template)
                .apply(RequestOptions()
                        .placeholder(R.drawable.drawable_gradient_main_to_transparent)
                        .centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(findViewById<ImageView>(ResourceIds.imageView))
    }

    private fun setupLiveUI(showPremiumIndicator: Boolean) {
        findViewById<View>(ResourceIds.liveGradientView).isVisible = true
        findViewById<TextView>(ResourceIds.liveLabel).isVisible = true
        findViewById<TextView>(ResourceIds.tvDateTimeTop).isGone = true
        findViewById<JoinLiveButton2>(ResourceIds.btnJoin).isVisible = true
        findViewById<JoinLiveButton2>(ResourceIds.btnJoin).setStateJoinLive(showPremiumIndicator)

    }

    private fun setupStartingUI(startTime: Long, showPremiumIndicator: Boolean) {
        // Milliseconds left until start; for example, a start 90 seconds away gives 90000.
        val timeRemaining = startTime - System.currentTimeMillis()
        findViewById<JoinLiveButton2>(ResourceIds.btnJoin).isVisible = true
        findViewById<TextView>(ResourceIds.liveLabel).isVisible = false
        findViewById<View>(ResourceIds.liveGradientView).isVisible = true
        findViewById<TextView>(ResourceIds.tvDateTimeTop).isVisible = true
        findViewById<TextView>(ResourceIds.tvDateTimeTop).text = context.getString(R.string.formatted_start_in,
                DateUtils.standardDateFormatLazy.format(timeRemaining))

        // A plain red background marks the starting state, set apart from the gradient used for
        // upcoming classes.
        findViewById<TextView>(ResourceIds.tvDateTimeTop).setBackgroundResource(R.color.light_red)
        findViewById<JoinLiveButton2>(ResourceIds.btnJoin).setStateJoinLive(showPremiumIndicator)

    }

    private fun setupUpcomingUI(item: CollectionItem, showPremiumIndicator: Boolean, isLoggedIn:Boolean) {
        findViewById<TextView>(ResourceIds.liveLabel).isVisible = false
        findViewById<View>(ResourceIds.liveGradientView).isVisible = false
        findViewById<TextView>(ResourceIds.tvDateTimeTop).isVisible = true
        findViewById<TextView>(ResourceIds.tvDateTimeTop).text = "${item.airDay} @ ${item.airTime}"
        findViewById<TextView>(ResourceIds.tvDateTimeTop).setBackgroundResource(R.drawable.bg_gradient_horisontal_red_yellow)
        // A logged-out user gets no button. A reminder wins over the premium flag. In the premium
        // case the state is set to REMIND_ME_PREMIUM but the button is hidden.
        if (isLoggedIn) {
            when {
                hasReminder -> {
                    findViewById<JoinLiveButton2>(ResourceIds.btnJoin).setState(JoinLiveButton.State.SCHEDULED)
                    findViewById<JoinLiveButton2>(ResourceIds.btnJoin).isVisible = true
                }
                showPremiumIndicator -> {
                    findViewById<JoinLiveButton2>(ResourceIds.btnJoin).setState(JoinLiveButton.State.REMIND_ME_PREMIUM)
                    findViewById<JoinLiveButton2>(ResourceIds.btnJoin).isVisible = false

                }
                else -> {
                    findViewById<JoinLiveButton2>(ResourceIds.btnJoin).setState(JoinLiveButton.State.REMIND_ME)
                    findViewById<JoinLiveButton2>(ResourceIds.btnJoin).isVisible = true
                }
            }
        } else {
            findViewById<JoinLiveButton2>(ResourceIds.btnJoin).isGone = true
        }
    }

    private fun setupViews(item: CollectionItem, startTime: Long, showPremiumIndicator: Boolean, isLoggedIn:Boolean) {
        // Each branch sets the visibility of the label, gradient and date views again, so
        // switching between states leaves nothing over from the last one.
        when (ClassState.fromStartTime(startTime)) {
            ClassState.UPCOMING -> { setupUpcomingUI(item, showPremiumIndicator, isLoggedIn) }
            ClassState.STARTING -> { setupStartingUI(startTime, showPremiumIndicator) }
            ClassState.LIVE -> { setupLiveUI(showPremiumIndicator) }
        }
    }

    /**
     * Same as showVideo, except that the progress bar is shown, so the video frame appears while
     * it is still loading.
     */
    fun hideThumbnail() {
        findViewById<ImageView>(ResourceIds.imageView).isGone = true
        findViewById<FrameLayout>(ResourceIds.video_frame_layout).isVisible = true
        findViewById<ProgressBar>(ResourceIds.progressBar).isVisible = true
        findViewById<View>(ResourceIds.liveGradientView).isGone = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        timer.resume()
    }

    /**
     * Stops ticks while detached so that no views are updated off screen.
     */
    override fun onDetachedFromWindow() {
        timer.stop()
        super.onDetachedFromWindow()
    }

    fun setItem(requestManager: RequestManager,
                item: CollectionItem,
                hasReminder: Boolean,
                showPremiumIndicator: Boolean, isLoggedIn:Boolean) {
        // Stops the previous item's countdown so that its start time is not applied to the new
        // item.
        timer.stop()
        this.item = item
        this.hasReminder = hasReminder
        this.showPremiumIndicator = showPremiumIndicator
        this.isLoggedIn = isLoggedIn

        setupImage(requestManager, item)

        findViewById<TextView>(ResourceIds.tvTitle).text = item.title
        findViewById<TextView>(ResourceIds.tvInstructor).text =
                item.instructors?.firstOrNull()?.name.orEmpty()
        // Duration is converted from seconds to minutes and given an "m" suffix.
        findViewById<TextView>(ResourceIds.tvDuration).text = "${VideoTimeUtils.secondsToMinutes(item.duration)}m"

        val timestamp = item.startTimestamp.orEmpty()
        val startTime: Long = DateTimeUtils.parseTimestampMillis(timestamp)

        setupViews(item, startTime, showPremiumIndicator, isLoggedIn)

        // A class already live needs no countdown, so the timer only runs for the upcoming and
        // starting states.
        if (ClassState.fromStartTime(startTime) != ClassState.LIVE) {
            timer.start(item.id, startTime)
        }
    }

    /**
     * The listener goes straight to the join button; null is passed on as is.
     */
    fun setOnButtonClickListener(listener: JoinLiveButton.OnButtonClickListener?) {
        findViewById<JoinLiveButton2>(ResourceIds.btnJoin).setOnButtonClickedListener(listener)
    }

    fun showThumbnail() {
        findViewById<ImageView>(ResourceIds.imageView).isVisible = true
        findViewById<FrameLayout>(ResourceIds.video_frame_layout).isGone = true
        findViewById<ProgressBar>(ResourceIds.progressBar).isGone = true
        findViewById<View>(ResourceIds.liveGradientView).isVisible = true
    }

    /**
     * Shows the video frame with no spinner and hides the image and the live gradient.
     */
    fun showVideo() {
        findViewById<ImageView>(ResourceIds.imageView).isGone = true
        findViewById<FrameLayout>(ResourceIds.video_frame_layout).isVisible = true
        findViewById<ProgressBar>(ResourceIds.progressBar).isGone = true
        findViewById<View>(ResourceIds.liveGradientView).isGone = true
    }
}
