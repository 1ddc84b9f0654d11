/*
 * Binds a class card in the explore list. It sets the title, complexity, duration in minutes,
 * thumbs rating, a cross-faded thumbnail and the instructor line, then adds start date and time
 * for live classes. bindItem writes the general fields first and showLiveInfo overwrites some of
 * them, so the live branch has to stay last. Tapping the card reports onItemToggled with false.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.VideoTimeUtils
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemActionListener
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.CollectionItemViewHolder

class ClassCardViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val listener: CollectionItemActionListener
) : CollectionItemViewHolder(view) {

    val context: Context = view.context

    private val imageView: ImageView = view.findViewById(R.id.imageView)
    private val titleView: TextView = view.findViewById(R.id.tvClassTitle)
    private val dateView: TextView = view.findViewById(R.id.tvStartDate)
    private val timeView: TextView = view.findViewById(R.id.tvStartTime)
    private val chefNameView: TextView = view.findViewById(R.id.tvChefName)
    private val durationView: TextView = view.findViewById(R.id.tvClassDuration)
    private val complexityView: TextView = view.findViewById(R.id.tvClassComplexity)
    private val thumbsCountView: TextView = view.findViewById(R.id.tvThumbs)
    private val thumbsIconView: ImageView? = view.findViewById(R.id.ivThumbs)

    override fun bindItem(item: CollectionItem, position: Int) {
        super.bindItem(item, position)
        bindWithSaveRibbon(item, position, listener)
        bindInstructors(item)

        // item.duration is converted by VideoTimeUtils.secondsToMinutes and then formatted through
        // the formatted_min string.
        durationView.text = context.getString(
            R.string.formatted_min,
            VideoTimeUtils.secondsToMinutes(item.duration)
        )

        titleView.text = item.title
        complexityView.text = item.complexity
        thumbsCountView.text = thumbsCountView.context.getString(
            R.string.formatted_percents,
            item.thumbsRating
        )
        // The rating is compared as a string, so only the exact text "0" hides it. INVISIBLE keeps
        // the views' space in the layout, unlike the GONE used for live items.
        if (item.thumbsRating == "0") {
            thumbsCountView.visibility = View.INVISIBLE
            thumbsIconView?.visibility = View.INVISIBLE
        } else {
            thumbsCountView.visibility = View.VISIBLE
            thumbsIconView?.visibility = View.VISIBLE
        }

        requestManager
            .load(item.images?.thumbnail?.template)
            .apply(RequestOptions().placeholder(R.drawable.fn_loading_placeholder).centerCrop())
            .transition(
                DrawableTransitionOptions.withCrossFade()
            )
            .into(imageView)

        itemView.setOnClickListener { listener.onItemToggled(item, position, false) }

        // Non-live items hide date and time explicitly, because a recycled holder may still show
        // them from a live item bound earlier.
        if (item.type == "live") {
            showLiveInfo(item)
        } else {
            dateView.visibility = View.GONE
            timeView.visibility = View.GONE
        }
    }

    /**
     * This runs after bindItem has set the thumbs and complexity views. It hides both thumbs views
     * with GONE and replaces the complexity text with the live_class label.
     */
    private fun showLiveInfo(item: CollectionItem) {
        with(dateView) {
            visibility = View.VISIBLE
            text = item.startDate
        }
        with(timeView) {
            visibility = View.VISIBLE
            text = item.startTime
        }
        thumbsCountView.visibility = View.GONE
        thumbsIconView?.visibility = View.GONE

        complexityView.text = context.getString(R.string.live_class)
    }

    /**
     * Shows the first instructor's name plus a count of the rest. Three instructors give "<name>
     * +2" and one gives the name alone. A null or empty list, or a null first name, sets the text
     * to null.
     */
    private fun bindInstructors(item: CollectionItem) {
        val plusInstructors = if ((item.instructors?.size ?: 0) > 1) {
            " +${item.instructors?.size!! - 1}"
        } else {
            ""
        }

        chefNameView.text = item.instructors?.firstOrNull()?.name?.plus(plusInstructors)
    }
}
