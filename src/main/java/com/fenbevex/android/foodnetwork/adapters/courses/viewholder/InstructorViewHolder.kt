/*
 * Shows an instructor row with a circular photo and a name. A tap anywhere on the row reports an
 * OPEN event for the bound item to the course listener.
 */
package com.fenbevex.android.foodnetwork.adapters.courses.viewholder

import android.view.View
import android.widget.TextView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.courses.listeners.OnCourseItemClickListener
import com.fenbevex.android.foodnetwork.models.dto.courses.CoursesAdapterBaseItem
import com.fenbevex.android.foodnetwork.models.dto.courses.CoursesInstructorItemModel

import de.hdodenhof.circleimageview.CircleImageView

class InstructorViewHolder(
        private val view: View,
        private val requestManager: RequestManager,
        private val clickListener: OnCourseItemClickListener
): BaseCoursesViewHolder(view){

    private val instructorImageView = view.findViewById<CircleImageView>(R.id.instructorImageView)
    private val nameTextView = view.findViewById<TextView>(R.id.nameTextView)

    override fun bind(item: CoursesAdapterBaseItem) {
        (item as CoursesInstructorItemModel).let {

            // The photo loads only for a non-empty URL, center-cropped, with a placeholder shown
            // until it arrives.
            it.imageUrl.takeIf { url -> url.isNotEmpty() }?.apply {
                requestManager
                        .load(this)
                        .apply(RequestOptions()
                                .centerCrop()
                                .placeholder(2131232161)
                        )
                        .into(instructorImageView)
            }


            // The listener is set again on each bind, so a recycled row reports the item it now
            // shows.
            view.setOnClickListener { onOpenClick(item) }
            nameTextView.text = it.name

        }
    }

    private fun onOpenClick(item: CoursesAdapterBaseItem) {
        // adapterPosition is read at tap time, so it reflects moves since bind and can be
        // NO_POSITION while the row is being removed.
        clickListener.onCourseItemEvent(adapterPosition, item, OnCourseItemClickListener.EventType.OPEN)
    }
}
