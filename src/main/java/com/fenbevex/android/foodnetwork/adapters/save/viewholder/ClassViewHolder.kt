/*
 * Binds a saved class to a row. The base bind runs first with the selection flag as its overlay
 * switch. The image, live state, start date, chef, title, run time, complexity and rating are then
 * written into views looked up once at construction. Live state decides which of the start-date
 * and rating views is visible and which label shows. A tap hands the class item and the holder's
 * position to the action listener.
 */
package com.fenbevex.android.foodnetwork.adapters.save.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.save.SavedItem
import com.veltavo.fnplus.shared.utils.VideoTimeUtils
import com.veltavo.fnplus.shared.utils.extensions.setVisibilityState
import com.veltavo.fnplus.shared.utils.parsers.DateTimeUtils
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.classes.isLive
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemActionListener
import com.fenbevex.android.foodnetwork.adapters.save.IconType
import com.fenbevex.android.foodnetwork.adapters.save.listener.DeleteItemListener
import com.fenbevex.android.foodnetwork.adapters.save.listener.PositionClickListener

/**
 * View holder that binds a [CollectionItem] to a class item view
 */
class ClassViewHolder(
        view: View,
        deleteListener: DeleteItemListener,
        private val requestManager: RequestManager,
        private val listener: CollectionItemActionListener,
        onAddToMealPlan: PositionClickListener
) : BaseSavedItemViewHolder(view, deleteListener, listener, onAddToMealPlan) {

    private val context = view.context

    /**
     * Each bind below sets every one of these views, so nothing survives from the row this holder
     * showed before.
     */
    private val imageView = view.findViewById<ImageView>(R.id.imageView)
    private val chefNameView = view.findViewById<TextView>(R.id.tvChefName)
    private val classTitleView = view.findViewById<TextView>(R.id.tvClassTitle)
    private val classDurationView = view.findViewById<TextView>(R.id.tvClassDuration)
    private val classComplexityView = view.findViewById<TextView>(R.id.tvClassComplexity)
    private val classRatingView = view.findViewById<TextView>(R.id.tvClassRating)
    private val classLabelView = view.findViewById<TextView>(R.id.tvClassLabel)
    private val liveStartDateView = view.findViewById<TextView>(R.id.tvLiveStartDate)

    override fun bind(item: SavedItem, iconType: IconType, isSelected: Boolean) {
        super.bind(item = item, iconType = iconType, showOverlay = isSelected)

        val imageUrl = item.item.images?.primaryImage?.template
        loadImage(imageUrl)

        // Determine live status
        setLiveState(item.item.isLive)

        // The date is parsed and formatted on every bind, live or not, because setLiveState only
        // toggles the view's visibility.
        val date = DateTimeUtils.parseTimestampMillis(item.item.startDate ?: "")
        liveStartDateView.text = DateTimeUtils.formatDayAndTime(date)

        // A null or empty instructor list yields null, and a null name leaves the chef text empty.
        val chef = item.item.instructors?.let { it.firstOrNull() }
        chefNameView.text = chef?.name
        classTitleView.text = item.item.title
        // The run time comes in seconds and reads in minutes, as on the class's card elsewhere.
        classDurationView.text = context.getString(R.string.formatted_min, VideoTimeUtils.secondsToMinutes(item.item.duration))
        classComplexityView.text = item.item.complexity
        // A class is rated by its share of thumbs up, as its card elsewhere reads it (a class has no star rating).
        classRatingView.text = context.getString(R.string.formatted_percents, item.item.thumbsRating)

        // The listener is set on each bind so the lambda captures the current item; a recycled
        // holder would otherwise report the previous row.
        itemView.setOnClickListener { onItemClick(item, it) }
    }

    private fun onItemClick(item: SavedItem, view: View) {
        // adapterPosition is read at tap time rather than bind time, so it reflects moves made
        // since the row was bound.
        listener.onItemToggled(item.item, adapterPosition, false)
    }

    private fun loadImage(imageUrl: String?) {
        // Glide centre-crops into the view and shows ic_astrologo while loading. A new request on
        // the same ImageView replaces the one a recycled holder left running.
        val requestOptions = RequestOptions().centerCrop().placeholder(R.drawable.ic_astrologo)
        requestManager
                .load(imageUrl)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
    }

    /**
     * isLive goes to the start-date view and its negation to the rating view, so the two always
     * get opposite states. The label switches between live_class and class_.
     */
    fun setLiveState(isLive: Boolean) {
        liveStartDateView.setVisibilityState(isLive)
        classRatingView.setVisibilityState(!isLive)
        classLabelView.text = context.getString(if (isLive) R.string.live_class else R.string.class_)
    }
}
