/*
 * Renders the course header: up to three images in left, circular center and right slots, plus a
 * title, a total duration and a class count. bind casts to the header model, starts one image load
 * for each non-empty URL, then fills the text views. The holder takes no listener, so the header
 * reports no taps.
 */
package com.fenbevex.android.foodnetwork.adapters.courses.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.utils.converters.DurationFormatter
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.courses.CoursesAdapterBaseItem
import com.fenbevex.android.foodnetwork.models.dto.courses.CoursesHeaderItemModel

import de.hdodenhof.circleimageview.CircleImageView

class HeaderViewHolder(view: View, private val requestManager: RequestManager): BaseCoursesViewHolder(view) {

    /**
     * Kept so bind can pass them to DurationFormatter.
     */
    private val resources = view.resources
    private val leftImageView = view.findViewById<ImageView>(R.id.leftImageView)
    private val centerImageView = view.findViewById<CircleImageView>(R.id.centerImageView)
    private val rightImageView = view.findViewById<ImageView>(R.id.rightImageView)
    private val titleTextView = view.findViewById<TextView>(R.id.titleTextView)
    private val durationTextView = view.findViewById<TextView>(R.id.durationTextView)
    private val amountTextView = view.findViewById<TextView>(R.id.amountTextView)

    override fun bind(item: CoursesAdapterBaseItem) {
        (item as CoursesHeaderItemModel).let {

            // Each slot loads on its own. An empty URL skips only that slot and leaves its view as
            // it was, while the other slots still load.
            it.leftImageUrl.takeIf { url -> url.isNotEmpty() }?.apply {
                requestManager
                        .load(this)
                        .apply(RequestOptions()
                                .centerCrop()
                                .placeholder(2131232161)
                        )
                        .into(leftImageView)

            }

            // The center image goes into a CircleImageView, which draws it cropped to a circle.
            it.centerImageUrl.takeIf { url -> url.isNotEmpty() }?.apply {
                requestManager
                        .load(this)
                        .apply(RequestOptions()
                                .centerCrop()
                                .placeholder(2131232161)
                        )
                        .into(centerImageView)

            }


            it.rightImageUrl.takeIf { url -> url.isNotEmpty() }?.apply {
                requestManager
                        .load(this)
                        .apply(RequestOptions()
                                .centerCrop()
                                .placeholder(2131232161)
                        )
                        .into(rightImageView)
            }

            titleTextView.text = it.title
            // The duration value is passed to formatSeconds as a count of seconds.
            durationTextView.text = DurationFormatter.formatSeconds(resources, it.duration)
            // The label is built from the amount; for example, 8 gives 8 Classes.
            amountTextView.text = "${it.amount} Classes"


        }
    }
}
