/*
 * Binds a course card with a circle-cropped chef thumbnail, two rounded side images, the chef
 * names, the title, the class count and the base class save ribbon. Image loading is split into
 * two helpers that differ only in target view and transformation, and both use the shared
 * placeholder. A tap reports onItemDismissed to the optional listener.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemActionListener
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.CollectionItemViewHolder

class CourseCardViewHolder(
    view: View,
    private val requestManager: RequestManager,
    private val listener: CollectionItemActionListener?,
    private val subtitle: String?
) : CollectionItemViewHolder(view) {

    val context: Context = view.context

    private val chefImage: ImageView = view.findViewById(R.id.chefImage)
    private val rightImage: ImageView = view.findViewById(R.id.ivImageRight)
    private val leftImage: ImageView = view.findViewById(R.id.ivImageLeft)
    private val courseTitleView: TextView = view.findViewById(R.id.tvCourseTitle)
    private val chefNamesView: TextView = view.findViewById(R.id.tvChefNames)
    private val classesCountView: TextView = view.findViewById(R.id.tvClassesCount)

    override fun bindItem(item: CollectionItem, position: Int) {
        super.bindItem(item, position)

        bindWithSaveRibbon(item, position, listener)

        loadChefImage(item.images?.thumbnail?.template)

        loadBlurredImage(leftImage, item.images?.left?.template)
        loadBlurredImage(rightImage, item.images?.right?.template)

        bindChefNames(item)

        courseTitleView.text = item.title

        // classCount arrives as a string. toIntOrNull gives null for a null or non-numeric value
        // such as "ten", and that result passes through valueOrZero before formatting.
        classesCountView.text = context.getString(
            R.string.formatted_class_count,
            item.classCount?.toIntOrNull().valueOrZero()
        )

        if (subtitle.isNullOrEmpty()) {
            // Value is read but not used
            item.name
        }

        // A tap calls onItemDismissed. With no listener, nothing happens.
        itemView.setOnClickListener { listener?.onItemDismissed(item, position) }
    }

    /**
     * circleCropTransform crops the image to a circle, so the chef thumbnail appears round
     * whatever its source shape.
     */
    private fun loadChefImage(url: String?) {
        requestManager
            .load(url)
            .placeholder(R.drawable.fn_loading_placeholder)
            .apply(RequestOptions.circleCropTransform())
            .into(chefImage)
    }

    /**
     * CenterCrop runs before RoundedCorners(15), so the corners are cut on the image already
     * cropped to fill the view.
     */
    private fun loadBlurredImage(imageView: ImageView, url: String?) {
        requestManager
            .load(url)
            .placeholder(R.drawable.fn_loading_placeholder)
            .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(15)))
            .into(imageView)
    }

    /**
     * Follows the same scheme as the class card but adds a "more" suffix. Three instructors give
     * "<name> +2 more" and one gives the name alone. No instructors or a null first name set the
     * text to null.
     */
    private fun bindChefNames(item: CollectionItem) {
        val plusInstructors = if ((item.instructors?.size ?: 0) > 1) {
            " +${item.instructors?.size!! - 1} more"
        } else {
            ""
        }

        chefNamesView.text = item.instructors?.firstOrNull()?.name?.plus(plusInstructors)
    }
}
