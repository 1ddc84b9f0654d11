/*
 * Holder for the pagination row, whose layout needs no item data, so binding does nothing.
 */
package com.fenbevex.android.foodnetwork.adapters.board.viewholder

import android.view.View
import com.fenbevex.android.foodnetwork.adapters.board.BoardItem

class PaginationViewHolder(view: View) : BoardViewHolder(view) {

    override fun bind(item: BoardItem) = Unit
}
