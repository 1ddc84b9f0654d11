package com.fenbevex.android.foodnetwork.views.decorators

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds a right offset of [margin] pixels to each item in RecyclerView and a left offset of [margin] to the first item.
 */
class HorizontalMarginDecorator(private val margin: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With margin 16 and three items, the left offsets are 16, 0, 0 and each right is 16, so
        // every gap is 16, not 32.
        outRect.left = if (position == 0) margin else 0
        outRect.right = margin
    }
}
