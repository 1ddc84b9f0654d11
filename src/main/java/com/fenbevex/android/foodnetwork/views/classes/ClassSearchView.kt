/*
 * Renders one search-result card for a class: image, talent line, title, description, duration and
 * watch progress, plus a live block when the item's type is "live". setItem stops any countdown,
 * records whether the item is live and fills the common fields through setupView. It then either
 * overlays the live block or hides it. For live items, ClassState chooses the block from the air
 * date, and ScheduleTimer repeats that choice every second until the start time passes. The three
 * save methods drive the save ribbon on their own, and window attach and detach resume and stop
 * the timer.
 */
package com.fenbevex.android.foodnetwork.views.classes

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.DateUtils
import com.veltavo.fnplus.shared.utils.VideoTimeUtils
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.veltavo.fnplus.shared.utils.parsers.DateTimeUtils
import com.veltavo.fnplus.shared.widgets.SaveRibbon
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.ResourceIds

class ClassSearchView : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private val timer = ScheduleTimer()

    /**
     * Set for each item in setItem; every tick reads it to decide between updating and hiding the
     * live block.
     */
    private var isLiveClass = false

    init {
        inflate(context, R.layout.view_search_live_class, this)
    }

    /**
     * Clears the badge, gradient, start time and countdown, so a card that earlier showed a live
     * item shows no stale live details.
     */
    private fun hideLiveExperience() {
        findViewById<TextView>(ResourceIds.liveLabel).setVisible(false)
        findViewById<View>(ResourceIds.liveGradientView).setVisible(false)
        findViewById<TextView>(ResourceIds.tvStartingAt).setVisible(false)
        findViewById<TextView>(ResourceIds.tvStartingIn).setVisible(false)
    }

    /**
     * Uses whats_hot_placeholder and a center crop supplied through RequestOptions before
     * cross-fading to the loaded image.
     */
    private fun setupImage(item: CollectionItem, requestManager: RequestManager) {
        requestManager
            .load(item.images?.primaryImage?.template)
            .apply(RequestOptions().placeholder(R.drawable.whats_hot_placeholder).centerCrop())
            .transition(withCrossFade())
            .into(findViewById<ImageView>(ResourceIds.ivClassImage))
    }

    /**
     * Runs after setupView, so it overwrites the description with the live-class label and hides
     * the progress views; INVISIBLE keeps their space in the layout.
     */
    private fun setupLiveExperience(item: CollectionItem) {
        findViewById<TextView>(ResourceIds.tvDescription).text = context.getString(R.string.live_class)

        findViewById<TextView>(ResourceIds.tvProgressPercent).visibility = View.INVISIBLE
        findViewById<ImageView>(ResourceIds.ivProgress).visibility = View.INVISIBLE

        val startTime = DateTimeUtils.parseTimestampMillis(item.airDate ?: "")
        // Draws the live block right away; the timer's first tick, scheduled with zero delay,
        // draws it again.
        updateLiveExperience(startTime)

        // The countdown runs only before the start, because once the class is LIVE the block no
        // longer changes.
        if (ClassState.fromStartTime(startTime) != ClassState.LIVE) {
            timer.start(item.id, startTime)
        }
    }

    /**
     * Live: the badge and gradient are shown and both time texts are removed.
     */
    private fun setupLiveUI() {
        findViewById<TextView>(ResourceIds.liveLabel).visibility = View.VISIBLE
        findViewById<View>(ResourceIds.liveGradientView).visibility = View.VISIBLE
        findViewById<TextView>(ResourceIds.tvStartingAt).visibility = View.GONE
        findViewById<TextView>(ResourceIds.tvStartingIn).visibility = View.GONE
    }

    /**
     * Remaining milliseconds, for example 300000 for five minutes, are formatted into
     * tvStartingIn, while the start-time text is removed.
     */
    private fun setupStartingUI(startTime: Long) {
        val startIn = startTime - System.currentTimeMillis()

        findViewById<TextView>(ResourceIds.liveLabel).visibility = View.GONE
        findViewById<View>(ResourceIds.liveGradientView)?.visibility = View.VISIBLE
        findViewById<TextView>(ResourceIds.tvStartingAt).visibility = View.GONE
        findViewById<TextView>(ResourceIds.tvStartingIn).apply {
            visibility = View.VISIBLE
            text = DateUtils.standardDateFormatLazy.format(startIn)
        }
    }

    /**
     * Three instructors give "Name +2" and one gives "Name"; with no instructors, or no first
     * name, the text is set to null.
     */
    private fun setupTalentText(item: CollectionItem) {
        val extraTalent = item.instructors?.size.valueOrZero()

        val extraText = if (extraTalent > 1) {
            " +${extraTalent - 1}"
        } else {
            ""
        }

        findViewById<TextView>(ResourceIds.tvTalent).text = item.instructors?.firstOrNull()?.name?.plus(extraText)
    }

    /**
     * More than fifteen minutes away, only the formatted day and time of the start is shown.
     */
    private fun setupUpcomingUI(startTime: Long) {
        findViewById<TextView>(ResourceIds.liveLabel).visibility = View.GONE
        findViewById<View>(ResourceIds.liveGradientView).visibility = View.GONE
        findViewById<TextView>(ResourceIds.tvStartingAt).visibility = View.VISIBLE
        findViewById<TextView>(ResourceIds.tvStartingIn).visibility = View.GONE

        findViewById<TextView>(ResourceIds.tvStartingAt).text = DateTimeUtils.formatDayAndTime(startTime)
    }

    /**
     * Fills the fields shared by live and recorded items; for live items setupLiveExperience
     * overrides the description and progress views afterwards.
     */
    private fun setupView(item: CollectionItem, requestManager: RequestManager) {
        setupImage(item, requestManager)
        setupTalentText(item)

        findViewById<TextView>(ResourceIds.tvTitle).text = item.title
        findViewById<TextView>(ResourceIds.tvDescription).text = item.description

        findViewById<TextView>(ResourceIds.tvDuration).text =
            context.getString(
                R.string.formatted_min,
                VideoTimeUtils.secondsToMinutes(item.durationSeconds)
            )

        findViewById<TextView>(ResourceIds.tvProgressPercent).apply {
            text = context.getString(R.string.formatted_percents, item.progressPercent)
        }

        findViewById<ProgressBar>(ResourceIds.progressBar).apply {
            progress = item.progress.valueOrZero()
        }

        // Hide progress views if progress is 0
        val visibility = when (item.progressPercent) {
            "0" -> View.INVISIBLE
            else -> View.VISIBLE
        }
        findViewById<TextView>(ResourceIds.tvProgressPercent).visibility = visibility
        findViewById<ImageView>(ResourceIds.ivProgress).visibility = visibility
    }

    /**
     * As in the schedule card, the state comes from the current clock, so repeated calls with one
     * start time advance the layout.
     */
    private fun updateLiveExperience(startAt: Long) = when (ClassState.fromStartTime(startAt)) {
        ClassState.UPCOMING -> setupUpcomingUI(startAt)
        ClassState.STARTING -> setupStartingUI(startAt)
        ClassState.LIVE -> setupLiveUI()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        timer.resume()
    }

    override fun onDetachedFromWindow() {
        timer.stop()

        super.onDetachedFromWindow()
    }

    fun setItem(item: CollectionItem, requestManager: RequestManager) {
        // Stopped first because ScheduleTimer does no id check, so an old countdown must not go on
        // ticking against the new item.
        timer.stop()

        // Only the exact type "live" gets the live block; every other type has it hidden.
        isLiveClass = item.type == "live"

        setupView(item, requestManager)

        if (isLiveClass) {
            setupLiveExperience(item)
        } else {
            hideLiveExperience()
        }
    }

    /**
     * The safe call makes this do nothing if the inflated layout has no ribbon.
     */
    fun setSaveState(isSaved: Boolean) {
        findViewById<SaveRibbon>(ResourceIds.saveRibbon)?.saved = isSaved
    }

    fun setSaveStateOnClickListener(listener: () -> Unit) {
        findViewById<SaveRibbon>(ResourceIds.saveRibbon)?.setOnClickListener {
            listener.invoke()
        }
    }

    /**
     * false sets the ribbon to GONE, which frees its space; true makes it VISIBLE.
     */
    fun showSaveStateIndicator(shouldShow: Boolean) {
        findViewById<SaveRibbon>(ResourceIds.saveRibbon).isVisible = shouldShow
    }

    inner class ScheduleTimer : ClassTimer() {

        /**
         * The final tick passes endTime 0, which maps to LIVE; if the current item is not live,
         * the block is hidden instead.
         */
        override fun onTick(id: String, endTime: Long) {
            if (isLiveClass) {
                updateLiveExperience(endTime)
            } else {
                hideLiveExperience()
            }
        }
    }
}
