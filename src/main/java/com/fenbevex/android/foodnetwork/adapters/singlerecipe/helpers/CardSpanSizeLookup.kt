/*
 * Tells the GridLayoutManager how many columns each position takes. A single-item row takes all
 * spanCount columns. A multi-item card takes one column, so with spanCount 2, two cards share a
 * row.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.helpers

import androidx.recyclerview.widget.GridLayoutManager

class CardSpanSizeLookup(
    private val spanCount: Int,
    private val spanTypeProvider: SpanTypeProvider
) : GridLayoutManager.SpanSizeLookup() {

  override fun getSpanSize(position: Int) =
      when (spanTypeProvider.getSpanType(position)) {
        SpanType.SINGLE_ITEM_IN_ROW -> spanCount
        SpanType.MULTIPLE_ITEMS_IN_ROW -> 1
      }
}
