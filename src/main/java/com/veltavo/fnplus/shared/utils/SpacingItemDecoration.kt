/*
 * Adds spacing around RecyclerView items in a horizontal row: the first item gets its own left
 * offset and the last its own right offset. Inner items get half the horizontal gap on each side,
 * so two neighbours together make up the full gap.
 */
package com.veltavo.fnplus.shared.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val horizontalFirstOffset: Int,
    private val horizontalLastOffset: Int,
    private val horizontalOffset: Int,
    private val verticalOffset: Int,
    private val ignoreFirstItem: Boolean = false
) : RecyclerView.ItemDecoration() {

    /**
     * Integer division: an offset of 15 gives 7, so neighbours are spaced 14 apart.
     */
    private val halfHorizontalOffset: Int = horizontalOffset / 2

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Branches are checked in order, so a one-item list uses the first-item case; with
        // itemCount 0 the last position is -1, which equals NO_POSITION, so that view gets
        // last-item offsets.
        when (parent.getChildAdapterPosition(view)) {
            0 -> {
                // Returning leaves outRect as passed in, so the first item gets no offsets from
                // here.
                if (ignoreFirstItem) return
                outRect.apply {
                    top = verticalOffset
                    right = halfHorizontalOffset
                    bottom = verticalOffset
                    left = horizontalFirstOffset
                }
            }
            state.itemCount - 1 -> outRect.apply {
                top = verticalOffset
                right = horizontalLastOffset
                bottom = verticalOffset
                left = halfHorizontalOffset
            }
            // Views with no adapter position, such as ones being removed, get no spacing.
            RecyclerView.NO_POSITION -> outRect.apply {
                top = 0
                right = 0
                bottom = 0
                left = 0
            }
            else -> outRect.apply {
                top = verticalOffset
                right = halfHorizontalOffset
                bottom = verticalOffset
                left = halfHorizontalOffset
            }
        }
    }
}
