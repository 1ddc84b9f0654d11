/*
 * Common base for saves carousel rows, so an adapter can bind every row kind through a single
 * bind(item, position) call.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.saves

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.adapters.explore.SavesCarouselItem

abstract class BaseSavesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: SavesCarouselItem, position: Int)
}
