package com.fenbevex.android.foodnetwork.views.decorators

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R

/**
 * Search Result grid item decorator that sets vertical and horizontal block offsets on each item,
 * and header top and bottom offsets on items at which sections change based on view type.
 * Subclasses can define item view types at which sections change by overriding [hasTopSectionSeparator]
 * or ignore by overriding [ignoreViewType].
 */
open class SearchGridDecorator(
    resources: Resources,
    @DimenRes verticalBlockMargin: Int,
    @DimenRes horizontalBlockMargin: Int,
    @DimenRes headerTopBlockMargin: Int = R.dimen.space_24,
    @DimenRes headerBottomBlockMargin: Int = R.dimen.search_header_bottom_margin
) : RecyclerView.ItemDecoration() {

    /**
     * Uses one dimension for both the vertical and horizontal margins.
     */
    constructor(
        resources: Resources,
        @DimenRes blockMargin: Int
    ) : this(resources, blockMargin, blockMargin)

    /**
     * Resolved to pixels once, at construction.
     */
    private val verticalBlockMargin = resources.getDimensionPixelSize(verticalBlockMargin)
    private val horizontalBlockMargin = resources.getDimensionPixelSize(horizontalBlockMargin)
    private val headerTopMargin = resources.getDimensionPixelSize(headerTopBlockMargin)
    private val headerBottomMargin = resources.getDimensionPixelSize(headerBottomBlockMargin)

    private fun setItemOffsetByViewType(outRect: Rect, viewType: Int) {
        // Returns before any side is set, so ignored types keep zero offsets on all sides.
        if (ignoreViewType(viewType)) return

        // Header rows change only the vertical values. The horizontal margins below still apply.
        if (hasTopSectionSeparator(viewType)) {
            outRect.top = headerTopMargin
            outRect.bottom = headerBottomMargin
        } else {
            // Neighbouring offsets add up. With 8px, items in adjacent rows sit 16px apart, and
            // the same holds horizontally.
            outRect.top = verticalBlockMargin
            outRect.bottom = verticalBlockMargin
        }
        outRect.left = horizontalBlockMargin
        outRect.right = horizontalBlockMargin
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapterPosition = parent.getChildAdapterPosition(view)
        if (adapterPosition == RecyclerView.NO_POSITION) return
        val adapter = parent.adapter
        // Offsets depend on view type alone, not on position, so the first and last items get no
        // extra edge margin.
        if (adapter != null) {
            setItemOffsetByViewType(outRect, adapter.getItemViewType(adapterPosition))
        }
    }

    /**
     * Determines if the view type has set all items within it's section top margins
     *
     * @param viewType The integer defined for that view type in an Adapter's `getItemViewType`
     * @return True if the section has the [headerTopMargin] set as a top margin
     */
    open fun hasTopSectionSeparator(viewType: Int): Boolean = false

    /**
     * Determines if block margins should be ignored for a certain viewType
     *
     * @return true if the default [verticalBlockMargin] and [horizontalBlockMargin] should be ignored
     */
    open fun ignoreViewType(viewType: Int): Boolean = false
}
