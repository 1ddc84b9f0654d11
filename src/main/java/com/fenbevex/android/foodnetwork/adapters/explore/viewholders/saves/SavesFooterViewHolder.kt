/*
 * Footer row of the saves carousel that shows no item data. Its click listener is set once at
 * creation, and a tap calls onMenuDismissed only when a listener was given.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.saves

import android.view.View
import com.fenbevex.android.foodnetwork.adapters.explore.SavesCarouselItem
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemMenuListener

class SavesFooterViewHolder(
    itemView: View,
    private val listener: CollectionItemMenuListener?
) : BaseSavesViewHolder(itemView) {

    init {
        itemView.setOnClickListener { handleClick(this, it) }
    }

    /**
     * Left empty because the footer has no per-item views to fill.
     */
    override fun bind(item: SavesCarouselItem, position: Int) {}

    private fun handleClick(holder: SavesFooterViewHolder, it: View) {
        holder.listener?.onMenuDismissed()
    }
}
