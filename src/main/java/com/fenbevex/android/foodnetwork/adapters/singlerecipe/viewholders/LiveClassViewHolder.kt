/*
 * Renders a scheduled live class and sets its overlay to one of three states by comparing the
 * start time with the current clock: far off with date and time, starting soon with a countdown,
 * or live. bind stores the item in currentItem, and the row click set once in init and the ribbon
 * click both read that field, so they act on the last bound item. The state is worked out once per
 * bind, and nothing here calls updateCountdown again, so the countdown text keeps its bind-time
 * value until the row is rebound.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.DateUtils
import com.veltavo.fnplus.shared.utils.extensions.orFalse
import com.veltavo.fnplus.shared.utils.parsers.DateTimeUtils
import com.veltavo.fnplus.shared.widgets.SaveRibbon
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.RecipeMenuListener
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

import java.util.Date

class LiveClassViewHolder(view: View,
                          private val requestManager: RequestManager,
                          private val listener: RecipeMenuListener): SingleRecipeViewHolder(view) {

    /**
     * Null until the first bind; a row tap before then does nothing.
     */
    private var currentItem: CollectionItem? = null
    private val context = view.context
    private val imageView = view.findViewById<ImageView>(R.id.imageView)
    private val chefName = view.findViewById<TextView>(R.id.tvChefName)
    private val classTitle = view.findViewById<TextView>(R.id.tvClassTitle)
    private val classDuration = view.findViewById<TextView>(R.id.tvClassDuration)
    private val startDate = view.findViewById<TextView>(R.id.tvStartDate)
    private val startTime = view.findViewById<TextView>(R.id.tvStartTime)
    private val liveGradientView = view.findViewById<View>(R.id.liveGradientView)
    private val darkGradient = view.findViewById<View>(R.id.darkGradient)
    private val liveLabel = view.findViewById<TextView>(R.id.tvLiveLabel)
    private val startingAtText = view.findViewById<TextView>(R.id.tvStartingAt)
    private val countDownText = view.findViewById<TextView>(R.id.tvStartingInCountDown)
    private val saveRibbon = view.findViewById<SaveRibbon>(R.id.saveRibbon)

    init {
        // Set once rather than per bind because it looks up currentItem at tap time.
        itemView.setOnClickListener { currentItem?.let(listener::onRecipeViewed) }
    }

    override fun bind(item: SingleRecipeAdapterItem) {
        val item = item.recipeClassItem?.item!!

        currentItem = item
        // Computed from currentItem, which must be assigned first; for example, "1800" gives 30,
        // which is then shown through formatted_min.
        val duration = parseDuration(currentItem?.duration)
        loadImage(currentItem?.images?.primary?.template)
        updateCountdown()
        chefName.text = currentItem?.chefName
        classTitle.text = currentItem?.title
        classDuration.text = context.getString(R.string.formatted_min, duration.toString())

        saveRibbon.visibility = View.VISIBLE
        saveRibbon.isSaved = currentItem?.isSaved.orFalse()
        saveRibbon.setOnClickListener { currentItem?.let(listener::onRecipeRated) }
    }

    /**
     * Integer division truncates: "90" gives 1 and "59" gives 0. A null string counts as 0, and
     * text that toInt cannot parse, such as "12.5" or "", returns 0 instead of throwing.
     */
    private fun parseDuration(str: String?): Int {

        return try {
            (str?.toInt() ?: 0) / 60
        }
        catch (e: NumberFormatException) {
            0
        }
    }

    private fun updateCountdown() {

        currentItem?.apply {
            val now = Date().time
            // A missing start timestamp is passed on as an empty string, not as null.
            val startTime = DateTimeUtils.parseTimestampMillis(this.startTimestamp ?: "")
            // Milliseconds until the start. A class 10 minutes away gives 600000, which fails the
            // first test and takes the countdown branch; one 20 minutes away gives 1200000 and
            // shows the date and time instead.
            val countdown = startTime - now
            when {
                // more than 15 minutes before the class starts
                countdown > 900000L -> {
                    setDateTime(this)
                    liveGradientView.visibility = View.GONE
                    darkGradient.visibility = View.VISIBLE
                    liveLabel.visibility = View.GONE
                    startingAtText.visibility = View.GONE
                    countDownText.visibility = View.GONE
                    // The this@ qualifier is needed because the local val startTime above shadows
                    // the startTime view field; startDate uses the same form.
                    this@LiveClassViewHolder.startDate.visibility = View.VISIBLE
                    this@LiveClassViewHolder.startTime.visibility = View.VISIBLE
                }
                countdown > 0 -> {
                    showCountdown(countdown)
                    liveGradientView.visibility = View.VISIBLE
                    darkGradient.visibility = View.GONE
                    liveLabel.visibility = View.GONE
                    startingAtText.visibility = View.VISIBLE
                    countDownText.visibility = View.VISIBLE
                    this@LiveClassViewHolder.startDate.visibility = View.GONE
                    this@LiveClassViewHolder.startTime.visibility = View.GONE
                }
                else -> {
                    // Reached when countdown is zero or negative, including a start at exactly
                    // this moment: the live label replaces both the countdown and the date.
                    liveGradientView.visibility = View.VISIBLE
                    darkGradient.visibility = View.GONE
                    liveLabel.visibility = View.VISIBLE
                    startingAtText.visibility = View.GONE
                    countDownText.visibility = View.GONE
                    this@LiveClassViewHolder.startDate.visibility = View.GONE
                    this@LiveClassViewHolder.startTime.visibility = View.GONE
                }
            }
        }
    }

    private fun loadImage(url: String?) {

        requestManager
            .load(url)
            .apply(RequestOptions().centerCrop().placeholder(R.drawable.placeholder))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imageView)

    }

    private fun setDateTime(item: CollectionItem) {
        startDate.text = item.startDateText
        startTime.text = item.startTimeText
    }

    private fun showCountdown(countdown: Long){

        // The remaining milliseconds go to DateUtils.standardDateFormatLazy, and the result is
        // inserted into formatted_start_in.
        val time = DateUtils.standardDateFormatLazy.format(countdown)
        countDownText.text = context.getString(R.string.formatted_start_in, time)
    }
}
