/*
 * Shows a course description row: bind casts the item to the description model and copies its
 * description into the one text view. Any other item type throws ClassCastException.
 */
package com.fenbevex.android.foodnetwork.adapters.courses.viewholder

import android.view.View
import android.widget.TextView

import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.courses.CoursesAdapterBaseItem
import com.fenbevex.android.foodnetwork.models.dto.courses.CoursesDescriptionItemModel

class DescriptionViewHolder(view: View): BaseCoursesViewHolder(view) {

    private val descriptionTextView = view.findViewById<TextView>(R.id.descriptionTextView)

    override fun bind(item: CoursesAdapterBaseItem) {
        (item as CoursesDescriptionItemModel).let {
            descriptionTextView.text = it.description
        }
    }
}
