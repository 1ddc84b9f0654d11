/*
 * Extends the filter divider decoration so view type 0 is decorated too, using its own pixel
 * height from recentSearchDividerHeightRes as both its bottom offset and its drawn divider
 * thickness.
 */
package com.fenbevex.android.foodnetwork.views

import android.content.Context
import android.graphics.Rect
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes

class CategoriesDecorator(
    context: Context,
    @DimenRes dividerHeightRes: Int,
    @DimenRes recentSearchDividerHeightRes: Int,
    @ColorRes dividerColorRes: Int
) : FiltersDecorator(
    context,
    dividerHeightRes,
    dividerColorRes
) {
    private val recentSearchDividerHeight =
        context.resources.getDimensionPixelSize(recentSearchDividerHeightRes)

    override fun setItemOffsetByViewType(outRect: Rect, viewType: Int) {
        super.setItemOffsetByViewType(outRect, viewType)
        if (viewType == 0) {
            outRect.bottom = recentSearchDividerHeight
        }
    }

    /**
     * Types 0 and 1 now count as one decorated run, so a type-0 item directly followed by a type-1
     * item gets no divider drawn below it.
     */
    override fun shouldItemHaveDecoration(viewType: Int) = when (viewType) {
        0 -> true
        else -> super.shouldItemHaveDecoration(viewType)
    }

    override fun getItemExtraHeight(viewType: Int) = when (viewType) {
        0 ->  recentSearchDividerHeight
        else -> super.getItemExtraHeight(viewType)
    }

}
