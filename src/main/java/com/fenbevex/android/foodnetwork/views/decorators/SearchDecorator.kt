package com.fenbevex.android.foodnetwork.views.decorators

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Search Result item decorator that always set a top offset on first list item
 * and a bottom offset on last item if content size is more than 1 element, also
 * sets top offsets between major changes based on view type.
 * Subclasses can define item view types at which sections change & the top margin for all items in that
 * section by overriding [hasTopSectionSeparator]
 */
open class SearchDecorator(resources: Resources, @DimenRes blockMargin: Int) : RecyclerView.ItemDecoration() {

    /**
     * Resolved to pixels once, at construction.
     */
    private val blockMarginHeight = resources.getDimensionPixelSize(blockMargin)

    private fun setFirstItemOffset(outRect: Rect) {
        outRect.top = blockMarginHeight
    }

    private fun setItemOffsetByViewType(outRect: Rect, viewType: Int) {
        if (hasTopSectionSeparator(viewType)) {
            outRect.top = blockMarginHeight
        }
    }

    private fun setLastItemOffset(outRect: Rect) {
        outRect.bottom = blockMarginHeight
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // RecyclerView passes a zeroed rect, so sides not set here stay 0.
        val adapterPosition = parent.getChildAdapterPosition(view)
        // The first item gets the top margin whatever its view type. A single item gets no bottom
        // margin, since the last-item branch needs a position above 0.
        if (adapterPosition == 0) {
            setFirstItemOffset(outRect)
        } else if (adapterPosition > 0) {
            val adapter = parent.adapter
            if (adapter != null) {
                if (adapterPosition == adapter.itemCount - 1) {
                    setLastItemOffset(outRect)
                }
                // Runs after the last-item check, so the last item can have both top and bottom
                // set.
                setItemOffsetByViewType(outRect, adapter.getItemViewType(adapterPosition))
            }
        }
    }

    /**
     * Determines if the view type has set all items within it's section top margins
     *
     * @param viewType The integer defined for that view type in an Adapter's `getItemViewType`
     * @return True if the section has the [blockMarginHeight] set as a top margin
     */
    open fun hasTopSectionSeparator(viewType: Int): Boolean = false
}
