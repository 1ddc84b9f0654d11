/*
 * Binds a saved chef course. After the base bind, the primary image is circle-cropped into the
 * chef slot, and the two secondary images fill the left and right slots with rounded corners. The
 * title, the instructor summary and the class count are then written. A tap forwards the course
 * item and current position to the listener's onItemDismissed.
 */
package com.fenbevex.android.foodnetwork.adapters.save.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.save.SavedItem
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemActionListener
import com.fenbevex.android.foodnetwork.adapters.save.IconType
import com.fenbevex.android.foodnetwork.adapters.save.listener.DeleteItemListener

/**
 * Holder for a chef's course
 */
class CourseViewHolder(
        view: View,
        deleteListener: DeleteItemListener,
        private val requestManager: RequestManager,
        private val listener: CollectionItemActionListener
) : BaseSavedItemViewHolder(view, deleteListener, listener) {

    private val context = view.context

    private val chefImageView = view.findViewById<ImageView>(R.id.chefImage)
    private val rightImageView = view.findViewById<ImageView>(R.id.ivImageRight)
    private val leftImageView = view.findViewById<ImageView>(R.id.ivImageLeft)
    private val courseTitleView = view.findViewById<TextView>(R.id.tvCourseTitle)
    private val chefNamesView = view.findViewById<TextView>(R.id.tvChefNames)
    private val classesCountView = view.findViewById<TextView>(R.id.tvClassesCount)

    override fun bind(item: SavedItem, iconType: IconType, isSelected: Boolean) {
        super.bind(item = item, iconType = iconType, showOverlay = isSelected)

        loadChefImage(item.item.images?.primaryImage?.template)
        loadBlurredImage(leftImageView, item.item.images?.secondary1?.template)
        loadBlurredImage(rightImageView, item.item.images?.secondary2?.template)

        setChefNames(item.item)

        courseTitleView.text = item.item.title
        // classCount arrives as a string: "12" becomes 12, while null or non-numeric text gives
        // null, which passes through valueOrZero before formatting.
        classesCountView.text = context.getString(R.string.formatted_class_count, item.item.classCount?.toIntOrNull().valueOrZero())

        itemView.setOnClickListener { onItemClick(item, it) }
    }

    private fun onItemClick(item: SavedItem, view: View) {
        listener.onItemDismissed(item.item, adapterPosition)
    }

    private fun loadChefImage(imageUrl: String?) {
        requestManager
                .load(imageUrl)
                .placeholder(R.drawable.ic_astrologo)
                .apply(RequestOptions.circleCropTransform())
                .into(chefImageView)
    }

    private fun loadBlurredImage(imageView: ImageView, imageUrl: String?) {
        // The image is first cropped to fill and then given corners with a 15-pixel radius; the
        // transforms apply in that order.
        val requestOptions = RequestOptions()
                .transform(CenterCrop(), RoundedCorners(15))
        requestManager.load(imageUrl)
                .placeholder(R.drawable.ic_astrologo)
                .apply(requestOptions)
                .into(imageView)
    }

    private fun setChefNames(item: CollectionItem) {
        // The suffix counts the instructors beyond the first: three give " +2 more", while one,
        // none or a null list give an empty suffix. The !! is reached only after the size check
        // has seen a non-null list.
        val numExtras = if ((item.instructors?.size ?: 0) > 1) {
            " +${item.instructors?.size!!.minus(1)} more"
        } else {
            ""
        }

        // The suffix is appended to the first instructor's name. If the list is empty or that name
        // is null, the text is set to null.
        chefNamesView.text = item.instructors?.firstOrNull()?.name?.plus(numExtras)
    }
}
