package com.fenbevex.android.foodnetwork.views.decorators

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds a bottom offset of [margin] pixels to each item in RecyclerView and a top offset of [margin] to the first item.
 */
class VerticalMarginDecorator(private val margin: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapterPosition = parent.getChildAdapterPosition(view)
        // With margin 10, the top offsets are 10, 0, 0 and each bottom is 10, so gaps stay 10.
        // Position -1 gets no top offset.
        outRect.top = if (adapterPosition == 0) margin else 0
        outRect.bottom = margin
    }
}
