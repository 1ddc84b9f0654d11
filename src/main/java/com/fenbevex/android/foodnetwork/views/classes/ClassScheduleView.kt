/*
 * Shows one scheduled class as a card with its image, title, first instructor and a footer that
 * depends on how soon the class starts, and keeps that footer current as the start approaches.
 * setItem stores the item, reminder flag and login flag in fields and draws the fixed parts.
 * setupViews then picks the upcoming, starting or live layout from the parsed air date. The inner
 * ScheduleTimer calls setupViews again about once per second on the handler's thread, so the
 * footer moves from upcoming to starting to live without another setItem. Window attach and detach
 * resume and stop that timer, and setItem stops it before replacing the item.
 */
package com.fenbevex.android.foodnetwork.views.classes

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.DateUtils
import com.veltavo.fnplus.shared.utils.parsers.DateTimeUtils
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.ResourceIds

class ClassScheduleView : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Current item, read again on every tick so that a tick carrying a different id is ignored.
     */
    private var item: CollectionItem? = null
    /**
     * Kept in fields so that ticks redraw the upcoming footer with the same button state that
     * setItem chose.
     */
    private var hasReminder = false
    private var isLoggedIn = false

    private val timer = ScheduleTimer()

    /**
     * The card gets space_8 horizontal and space_16 vertical padding, and its layout params fill
     * the parent's width and wrap its content height.
     */
    init {
        inflate(context, R.layout.view_live_class_schedule, this)

        setBackgroundColor(Color.WHITE)

        val margin = resources.getDimensionPixelOffset(R.dimen.space_8)
        val verticalMargins =
            resources.getDimensionPixelOffset(R.dimen.space_16)
        setPadding(margin, verticalMargins, margin, verticalMargins)

        layoutParams = ConstraintLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * The broken_image placeholder shows until the template image loads, then cross-fades into a
     * center-cropped image.
     */
    private fun setupImage(requestManager: RequestManager, item: CollectionItem?) {
        requestManager
            .load(item?.images?.primaryImage?.template)
            .placeholder(R.drawable.broken_image)
            .transition(withCrossFade())
            .centerCrop()
            .into(findViewById<ImageView>(ResourceIds.ivClassImage))
    }

    /**
     * Live layout: the live badge is shown, the countdown gradient is hidden, the subtitle is
     * cleared and the button switches to join.
     */
    private fun setupLiveUI() {
        findViewById<JoinLiveButton>(ResourceIds.btnJoinLive).visibility = View.VISIBLE
        findViewById<TextView>(ResourceIds.tvLive).visibility = View.VISIBLE
        findViewById<View>(ResourceIds.liveGradientView).visibility = View.GONE
        findViewById<TextView>(ResourceIds.tvStartingAt).text = ""

        findViewById<JoinLiveButton>(ResourceIds.btnJoinLive).state =
            JoinLiveButton.State.JOIN_LIVE
    }

    /**
     * startIn is the remaining time in milliseconds; a start ten minutes away gives 600000, which
     * the shared formatter turns into the text of the "start in" string.
     */
    private fun setupStartingUI(startTime: Long) {
        val startIn = startTime - System.currentTimeMillis()

        findViewById<JoinLiveButton>(ResourceIds.btnJoinLive).visibility = View.VISIBLE
        findViewById<TextView>(ResourceIds.tvLive).visibility = View.GONE
        findViewById<View>(ResourceIds.liveGradientView).visibility = View.VISIBLE

        var formatted = DateUtils.standardDateFormatLazy.format(startIn)
        findViewById<TextView>(ResourceIds.tvStartingAt).text =
            context.getString(R.string.formatted_start_in, formatted)

        findViewById<JoinLiveButton>(ResourceIds.btnJoinLive).state =
            JoinLiveButton.State.JOIN_LIVE
    }

    /**
     * A missing series or channel leaves its side empty, for example " @ Channel". Logged-out
     * users get no button; logged-in users see SCHEDULED if a reminder exists, otherwise
     * REMIND_ME.
     */
    private fun setupUpcomingUI(item: CollectionItem?, isLoggedIn: Boolean) {
        findViewById<TextView>(ResourceIds.tvLive).visibility = View.GONE
        findViewById<View>(ResourceIds.liveGradientView).visibility = View.GONE

        val series = item?.seriesName ?: ""
        val channel = item?.channelName ?: ""

        findViewById<TextView>(ResourceIds.tvStartingAt).text = "$series @ $channel"

        if (isLoggedIn) {
            val remindMe = if (hasReminder) {
                JoinLiveButton.State.SCHEDULED
            } else {
                JoinLiveButton.State.REMIND_ME
            }

            findViewById<JoinLiveButton>(ResourceIds.btnJoinLive).apply {
                visibility = View.VISIBLE
                state = remindMe
            }
        } else {
            findViewById<JoinLiveButton>(ResourceIds.btnJoinLive).visibility = View.GONE
        }
    }

    /**
     * The state is recomputed from the current clock on each call, so the same startTime yields
     * different layouts as time passes.
     */
    private fun setupViews(
        item: CollectionItem?,
        startTime: Long,
        isLoggedIn: Boolean
    ) = when (ClassState.fromStartTime(startTime)) {
        ClassState.UPCOMING -> setupUpcomingUI(item, isLoggedIn)
        ClassState.STARTING -> setupStartingUI(startTime)
        ClassState.LIVE -> setupLiveUI()
    }

    /**
     * resume restarts the countdown only if one was running and its end time has not yet been
     * reached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        timer.resume()
    }

    /**
     * Stopping first keeps ticks from posting redraws while the view is off screen; the timer
     * keeps its id and end time for the next resume.
     */
    override fun onDetachedFromWindow() {
        timer.stop()

        super.onDetachedFromWindow()
    }

    fun setItem(
        requestManager: RequestManager,
        item: CollectionItem?,
        hasReminder: Boolean,
        isLoggedIn: Boolean
    ) {
        // Stopped before the fields change so that a countdown for the previous item does not keep
        // running under the new one.
        timer.stop()

        this.item = item
        this.hasReminder = hasReminder
        this.isLoggedIn = isLoggedIn
        setupImage(requestManager, item)

        findViewById<TextView>(ResourceIds.tvClassTitle).text = item?.title

        // Set instructor name, defaults to first instructor in collection items instructor list if it exists
        val instructorName = item?.instructors?.firstOrNull()?.name ?: ""

        findViewById<TextView>(ResourceIds.tvInstructor).text = instructorName

        // The air date becomes an epoch-millisecond start time, which drives both the layout
        // choice and the countdown.
        val startTime = DateTimeUtils.parseTimestampMillis(item?.airDate ?: "")
        setupViews(item, startTime, isLoggedIn)

        // A live class starts no countdown, because live is the final layout. Otherwise the timer
        // ticks each second until startTime passes.
        if (ClassState.fromStartTime(startTime) != ClassState.LIVE) {
            timer.start(item!!.id, startTime)
        }
    }

    fun setOnButtonClickListener(listener: JoinLiveButton.OnButtonClickListener) {
        findViewById<JoinLiveButton>(ResourceIds.btnJoinLive).setOnButtonClickedListener(listener)
    }

    inner class ScheduleTimer : ClassTimer() {

        /**
         * endTime is the class start time, except on the final tick, where ClassTimer passes 0 and
         * ClassState maps it to LIVE.
         */
        override fun onTick(id: String, endTime: Long) {
            if (item?.id == id) {
                setupViews(item ?: return, endTime, isLoggedIn)
            }
        }
    }
}
