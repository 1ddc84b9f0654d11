/*
 * Holder whose bind ignores the item, so the row shows only its inflated layout, unchanged by any
 * data.
 */
package com.fenbevex.android.foodnetwork.adapters.courses.viewholder

import android.view.View

import com.fenbevex.android.foodnetwork.models.dto.courses.CoursesAdapterBaseItem

class SpacerViewHolder(view: View): BaseCoursesViewHolder(view) {

    override fun bind(item: CoursesAdapterBaseItem) {
    }
}
