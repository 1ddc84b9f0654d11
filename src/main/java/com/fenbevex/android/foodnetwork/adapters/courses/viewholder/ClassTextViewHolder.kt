/*
 * Shows a class text row: bind casts the item to the class text model and puts its title into the
 * one text view.
 */
package com.fenbevex.android.foodnetwork.adapters.courses.viewholder

import android.view.View
import android.widget.TextView

import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.courses.CoursesAdapterBaseItem
import com.fenbevex.android.foodnetwork.models.dto.courses.CoursesClassTextItemModel

class ClassTextViewHolder(view: View): BaseCoursesViewHolder(view) {

    private val classTextView = view.findViewById<TextView>(R.id.classTextTextView)

    /**
     * Any other item type throws ClassCastException.
     */
    override fun bind(item: CoursesAdapterBaseItem) {
        (item as CoursesClassTextItemModel).let {
            classTextView.text = it.title
        }
    }
}
