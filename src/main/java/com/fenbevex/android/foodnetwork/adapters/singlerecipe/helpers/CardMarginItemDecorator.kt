/*
 * Sets the spacing around each card in a recipe grid. Items that fill a whole row get no offset.
 * Cards that share a row get a full margin at the top, the bottom and the outer edge, and half a
 * margin on each side that faces a neighbour, so two neighbouring halves add up to one margin. The
 * span type provider decides which case a position falls into, and the span size lookup gives the
 * column it starts in.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.helpers

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CardMarginItemDecorator(
    private val spanTypeProvider: SpanTypeProvider,
    private val spanSizeLookup: CardSpanSizeLookup,
    private val spanCount: Int,
    private val margin: Int
) : RecyclerView.ItemDecoration() {

    enum class CardPosition {
        START, MIDDLE, END
    }

    /**
     * Integer division, so an odd margin loses a pixel: a margin of 5 gives 2 per side and a
     * 4-pixel gap between neighbouring cards.
     */
    private val halfMargin = margin / 2

    /**
     * The first column counts as START and the last as END. With spanCount 3, span index 1 is
     * MIDDLE. With spanCount 1, index 0 always matches START first.
     */
    private fun getCardPosition(position: Int): CardPosition {
        val spanIndex = spanSizeLookup.getSpanIndex(position, spanCount)
        return when {
            spanIndex == 0 -> CardPosition.START
            spanIndex == spanCount - 1 -> CardPosition.END
            else -> CardPosition.MIDDLE
        }
    }

    private fun Rect.setRectOffsets(left: Int, top: Int, right: Int, bottom: Int) {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapterPosition = parent.getChildAdapterPosition(view)
        // A view that is being removed or is not yet bound has no adapter position, so it gets the
        // base offsets instead of a span lookup.
        if (adapterPosition == RecyclerView.NO_POSITION) {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }
        when (spanTypeProvider.getSpanType(adapterPosition)) {
            SpanType.SINGLE_ITEM_IN_ROW -> {
                // Full-width items are set to zero explicitly, so they get no spacing from this
                // decorator.
                outRect.setRectOffsets(0, 0, 0, 0)
            }
            SpanType.MULTIPLE_ITEMS_IN_ROW -> {
                when (getCardPosition(adapterPosition)) {
                    CardPosition.START -> outRect.setRectOffsets(margin, margin, halfMargin, margin)
                    CardPosition.MIDDLE -> outRect.setRectOffsets(halfMargin, margin, halfMargin, margin)
                    CardPosition.END -> outRect.setRectOffsets(halfMargin, margin, margin, margin)
                }
            }
        }
    }
}
