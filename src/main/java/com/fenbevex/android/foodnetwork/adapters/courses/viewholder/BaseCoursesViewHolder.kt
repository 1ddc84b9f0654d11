/*
 * Shared base for the course row holders, so an adapter can bind any row through one bind method
 * taking the base item type.
 */
package com.fenbevex.android.foodnetwork.adapters.courses.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.fenbevex.android.foodnetwork.models.dto.courses.CoursesAdapterBaseItem

abstract class BaseCoursesViewHolder(view: View) :  RecyclerView.ViewHolder(view) {
    abstract fun bind(item: CoursesAdapterBaseItem)
}
