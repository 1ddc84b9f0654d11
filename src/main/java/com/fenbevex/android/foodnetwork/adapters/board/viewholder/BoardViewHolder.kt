/*
 * Common base that lets the adapter bind any row through one bind call, and each subclass casts
 * the BoardItem it expects.
 */
package com.fenbevex.android.foodnetwork.adapters.board.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.adapters.board.BoardItem

abstract class BoardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: BoardItem)
}
