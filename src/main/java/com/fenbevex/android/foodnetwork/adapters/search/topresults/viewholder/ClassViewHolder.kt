/*
 * Binds one class or course search row: a Glide-loaded thumbnail, the title, the first
 * instructor's name, a label, and a click that reports the item to a CollectionItemActionListener.
 * Every bind first resets the overlay to the on-demand look, with the play icon shown and the live
 * badge and gradient hidden. Only a class whose status is "live" can then move the overlay to the
 * starting or live look, based on its start time. The isCourse flag fixed at construction picks
 * the course path, which changes the label and the click callback.
 */
package com.fenbevex.android.foodnetwork.adapters.search.topresults.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.setVisible
import com.veltavo.fnplus.shared.utils.parsers.DateTimeUtils
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemActionListener
import com.fenbevex.android.foodnetwork.adapters.search.SearchResultViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem
import com.fenbevex.android.foodnetwork.views.classes.ClassState

class ClassViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val listener: CollectionItemActionListener,
    private val isCourse: Boolean = false,
) : SearchResultViewHolder(view) {

    private val context = view.context
    /**
     * Because of the !!, construction throws at once if the inflated layout lacks any of these
     * ids. The adapter gives class and course rows the same layout.
     */
    private val imageView = view.findViewById<ImageView>(R.id.imageView)!!
    private val playView = view.findViewById<ImageView>(R.id.playView)!!
    private val classLabel = view.findViewById<TextView>(R.id.tvClassLabel)!!
    private val contentTitle = view.findViewById<TextView>(R.id.tvContentTitle)!!
    private val talentName = view.findViewById<TextView>(R.id.tvTalentName)!!
    private val liveLabel = view.findViewById<View>(R.id.liveLabel)!!
    private val liveGradientView = view.findViewById<View>(R.id.liveGradientView)!!

    override fun bind(item: SearchResultsItem, position: Int) {
        // A row without content or item binds nothing, so a recycled view keeps what the previous
        // row put in it.
        item.content?.item?.let { bindClassItem(it, position) }
    }

    private fun bindClassItem(item: CollectionItem, position: Int) {
        loadImage(item)
        // The reset runs before anything else because holders are recycled. Without it, a view
        // last used for a live class would keep its badge and gradient.
        showVodState()
        contentTitle.text = item.title
        // With no instructors the text is set to empty, so the previous row's name does not
        // linger.
        talentName.text = item.instructors?.getOrNull(0)?.name ?: ""
        if (isCourse) bindCourse(item, position) else bindClass(item, position)
    }

    private fun loadImage(item: CollectionItem) {
        // The image is center-cropped, shows the placeholder drawable while loading, and
        // cross-fades in when it arrives. Loading into the same ImageView replaces Glide's earlier
        // request for that view.
        requestManager.load(item.images?.thumbnail?.template)
            .apply(RequestOptions().placeholder(R.drawable.placeholder_home_result).centerCrop())
            .transition(withCrossFade())
            .into(imageView)
    }

    private fun showVodState() {
        playView.setVisible(true)
        liveLabel.setVisible(false)
        liveGradientView.setVisible(false)
    }

    private fun bindClass(item: CollectionItem, position: Int) {
        // Classes report a toggle with false as the third argument, while courses call
        // onItemDismissed instead. Both pass the position captured at bind time.
        itemView.setOnClickListener { listener.onItemToggled(item, position, false) }
        // Only the exact string "live" counts. Any other status, or null, keeps the on-demand
        // look.
        val isLive = item.status == "live"
        classLabel.text = if (isLive) context.getString(R.string.live_class) else context.getString(R.string.class_label)
        if (isLive) {
            updateStateFromStartTime(DateTimeUtils.parseTimestampMillis(item.startTime.orEmpty()))
        } else {
            showVodState()
        }
    }

    private fun bindCourse(item: CollectionItem, position: Int) {
        // Courses never check live status, so they keep the on-demand overlay set in
        // bindClassItem.
        classLabel.text = classLabel.context.getString(R.string.course_label)
        itemView.setOnClickListener { listener.onItemDismissed(item, position) }
    }

    private fun showLiveState() {
        playView.setVisible(false)
        liveLabel.setVisible(true)
        liveGradientView.setVisible(true)
    }

    private fun showStartingState() {
        playView.setVisible(false)
        liveLabel.setVisible(false)
        liveGradientView.setVisible(true)
    }

    private fun updateStateFromStartTime(startTime: Long) {
        // UPCOMING keeps the on-demand look, STARTING shows only the gradient, and LIVE shows the
        // gradient and the badge. Any other state changes nothing, which leaves the earlier reset
        // in place.
        when (ClassState.fromStartTime(startTime)) {
            ClassState.UPCOMING -> showVodState()
            ClassState.STARTING -> showStartingState()
            ClassState.LIVE -> showLiveState()
            else -> Unit
        }
    }
}
