/*
 * Renders one class row of a course: image, order number, title, duration in minutes, and either a
 * progress bar or a completed marker. A tap on the row reports an OPEN event with the adapter
 * position read at tap time. A tap on the save icon instead goes to the inherited
 * onSaveItemClicked with the collection item and the position given to updateSaveState. bind fills
 * every view in one pass and ends by refreshing the save state, which can also be called on its
 * own.
 */
package com.fenbevex.android.foodnetwork.adapters.courses.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.VideoTimeUtils
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.courses.listeners.OnCourseItemClickListener
import com.fenbevex.android.foodnetwork.models.dto.courses.CoursesAdapterBaseItem
import com.fenbevex.android.foodnetwork.models.dto.courses.CoursesClassItemModel

class ClassViewHolder(
        private val view: View,
        private val requestManager: RequestManager,
        private val clickListener: OnCourseItemClickListener
) : BaseCoursesViewHolder(view) {

    private val orderTextView = view.findViewById<TextView>(R.id.orderTextView)
    private val classImageView = view.findViewById<ImageView>(R.id.classImageView)
    private val completedImageView = view.findViewById<ImageView>(R.id.classImageCompleted)
    private val titleTextView = view.findViewById<TextView>(R.id.titleTextView)
    private val durationTextView = view.findViewById<TextView>(R.id.durationTextView)
    private val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
    private val saveImageView = view.findViewById<ImageView>(R.id.saveImageView)
    override fun bind(item: CoursesAdapterBaseItem) {
        (item as CoursesClassItemModel).let {
            // An empty URL skips the load, so the image view is left as it was before this bind.
            it.imageUrl.takeIf { url -> url.isNotEmpty() }?.apply {
                requestManager
                        .load(this)
                        .apply(RequestOptions()
                                .centerCrop()
                                .placeholder(2131232161)
                        )
                        .into(classImageView)
            }

            view.setOnClickListener { onOpenClick(item) }
            orderTextView.text = it.order.toString()
            titleTextView.text = it.title
            // The secondsToMinutes result gets an m suffix; if it returns 5, the text reads 5m.
            durationTextView.text = VideoTimeUtils.secondsToMinutes(it.duration).toString() + "m"
            progressBar.progress = it.progress
            // At 100 or above the completed marker shows and the bar hides; at 40 the marker hides
            // and the bar shows 40.
            completedImageView.visibility = if (it.progress >= 100) View.VISIBLE else View.GONE
            progressBar.visibility = if (it.progress >= 100) View.GONE else View.VISIBLE

            // Passes the holder's position as of this bind, whereas the open click reads
            // adapterPosition only when tapped.
            updateSaveState(item, position)

        }
    }


    private fun onOpenClick(item: CoursesAdapterBaseItem) {
        clickListener.onCourseItemEvent(adapterPosition, item, OnCourseItemClickListener.EventType.OPEN)
    }

    private fun onSaveClick(item: CollectionItem, position: Int) {
        clickListener.onSaveItemClicked(item, position)
    }

    // The position is taken at bind time and reported with the save click
    fun updateSaveState(item: CoursesAdapterBaseItem, position: Int) {
        // With no collection item, the save icon's selected state and listener are left untouched.
        item.item?.let { collectionItem ->
            saveImageView.isSelected = item.isSaved
            saveImageView.setOnClickListener { onSaveClick(collectionItem, position) }
        }
    }
}
