/*
 * Renders a recipe card with an image, a title, the instructor name, a star rating with a review
 * count, and a save ribbon. Unlike ClassViewHolder, both the card tap and the ribbon tap go
 * through onCourseItemEvent, as OPEN and SAVE. Each event carries the adapter position read when
 * tapped. bind casts the item to the recipe model and sets both listeners again every time.
 */
package com.fenbevex.android.foodnetwork.adapters.courses.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.widgets.SaveRibbon
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.courses.listeners.OnCourseItemClickListener
import com.fenbevex.android.foodnetwork.models.dto.courses.CoursesAdapterBaseItem
import com.fenbevex.android.foodnetwork.models.dto.courses.CoursesRecipeItemModel
import com.fenbevex.android.foodnetwork.views.LabeledRatingBar

class RecipeViewHolder(
        view: View,
        private val requestManager: RequestManager,
        private val clickListener: OnCourseItemClickListener
        ) : BaseCoursesViewHolder(view) {

    private val recipeImageView = view.findViewById<ImageView>(R.id.recipeImageView)
    private val titleTextView = view.findViewById<TextView>(R.id.titleTextView)
    private val instructorNameTextView = view.findViewById<TextView>(R.id.instructorNameTextView)
    private val ratingBar = view.findViewById<LabeledRatingBar>(R.id.ratingBar)
    private val saveRibbon = view.findViewById<SaveRibbon>(R.id.saveRibbon)

    override fun bind(item: CoursesAdapterBaseItem) {
        (item as CoursesRecipeItemModel).let {

            // The load uses it.imageUrl directly, which is the same non-empty string as this
            // inside apply.
            it.imageUrl.takeIf { url -> url.isNotEmpty() }?.apply {
                requestManager
                        .load(it.imageUrl)
                        .apply(RequestOptions()
                                .centerCrop()
                                .placeholder(2131232161)
                        )
                        .into(recipeImageView)
            }
            // The saved state comes from the model on every bind, so a recycled card shows this
            // recipe's state.
            saveRibbon.isSaved = it.isSaved
            itemView.setOnClickListener { onOpenClick(item) }
            saveRibbon.setOnClickListener { onSaveClick(item) }
            // From here on item is used instead of it; after the cast Kotlin smart-casts item to
            // the recipe model, so both names refer to the same object.
            titleTextView.text =item.title
            instructorNameTextView.text =item.instructorName
            // The rating is converted to Float before it is given to the bar.
            ratingBar.setRating(item.rating.toFloat())
            // The review count is shown in parentheses, so 42 becomes (42).
            ratingBar.setLabel("(${item.review_count})")
        }
    }

    private fun onOpenClick(item: CoursesAdapterBaseItem) {
        clickListener.onCourseItemEvent(adapterPosition, item, OnCourseItemClickListener.EventType.OPEN)
    }

    private fun onSaveClick(item: CoursesAdapterBaseItem) {
        clickListener.onCourseItemEvent(adapterPosition, item, OnCourseItemClickListener.EventType.SAVE)
    }
}
