/*
 * Gives every row of a CoursesAdapter list the same horizontal and bottom spacing, read from
 * dimension resources.
 */
package com.fenbevex.android.foodnetwork.adapters.courses.decorators

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.courses.CoursesAdapter
import com.fenbevex.android.foodnetwork.util.DensityUtils

class CoursesSpacingDecoration(private val densityUtils: DensityUtils) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val uberAdapter = parent.adapter as CoursesAdapter?

                uberAdapter?.let {
                        // Half of each dimension goes on each side, so two neighbours together
                        // leave the full gap; a value of 16 becomes 8 before dpToPx, and the cast
                        // drops fractions, so 15 gives 7.
                        val mItemSpaceX= densityUtils.dpToPx(
                            (parent.context.resources
                            .getDimension(R.dimen.courses_recipe_card_x_space) / 2)
                            .toInt())

                        val mItemSpaceY = densityUtils.dpToPx(
                            (parent.context.resources
                            .getDimension(R.dimen.courses_recipe_card_y_space) / 2)
                            .toInt())

                        outRect.left = mItemSpaceX
                        outRect.right = mItemSpaceX
                        // Top is not set, so rows are separated vertically only by each row's
                        // bottom offset.
                        outRect.bottom = mItemSpaceY
                }
        }
}
