/*
 * Adds a bottom margin under the last adapter item only and leaves every other row with zero
 * offsets on all four sides.
 */
package com.fenbevex.android.foodnetwork.adapters.filter.helpers

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class BottomMarginDecorator(private val bottomMargin: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // With five items, lastItem is 4, so only position 4 gets bottomMargin. With no adapter or
        // an empty one, lastItem is -1.
        val lastItem = (parent.adapter?.itemCount ?: 0) - 1
        when (parent.getChildAdapterPosition(view)) {
            // NO_POSITION is also -1, so this branch must stay before lastItem to keep views
            // without an adapter position at zero.
            RecyclerView.NO_POSITION -> applyOffsets(outRect, 0)
            lastItem -> applyOffsets(outRect, bottomMargin)
            else -> applyOffsets(outRect, 0)
        }
    }

    private fun applyOffsets(outRect: Rect, bottom: Int) {
        outRect.left = 0
        outRect.top = 0
        outRect.right = 0
        outRect.bottom = bottom
    }
}
