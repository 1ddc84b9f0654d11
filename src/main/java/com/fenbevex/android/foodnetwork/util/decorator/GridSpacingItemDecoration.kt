package com.fenbevex.android.foodnetwork.util.decorator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView.ItemDecoration] that spaces the elements of a grid which is divided
 * evenly into [spanCount] columns.
 * Empty spacing between each element is calculated uniformly using the specified [margin].
 * If [includeEdges] is specified, the margin is also applied to the outer edges,
 * otherwise only element to element spacings are used.
 */
class GridSpacingItemDecoration(private val spanCount: Int, private val margin: Int, private val includeEdges: Boolean = true) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Columns come from position alone, so this assumes every item takes one span.
        val column = position % spanCount

        if (includeEdges) {
            // With spanCount 3 and margin 30, columns get left/right of 30/10, 20/20 and 10/30.
            // Each gap then totals 30 and every column loses the same width.
            outRect.left = margin - column * margin / spanCount
            outRect.right = (column + 1) * margin / spanCount

            if (position < spanCount) {
                outRect.top = margin
            }

            outRect.bottom = margin
        } else {
            // With spanCount 3 and margin 30, columns get 0/20, 10/10 and 20/0. The gaps are still
            // 30 but the outer edges get nothing.
            outRect.left = column * margin / spanCount
            outRect.right = margin - (column + 1) * margin / spanCount

            if (position >= spanCount) {
                outRect.top = margin
            }
        }
    }
}
