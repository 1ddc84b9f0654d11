/*
 * Base holder for collection cards: subclasses override bindItem, a no-op here, and may call
 * bindWithSaveRibbon, which shows the layout's ribbon, sets it to the item's saved flag and sends
 * its taps to the listener.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.widgets.SaveRibbon
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.SaveItemListener

abstract class CollectionItemViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    open fun bindItem(item: CollectionItem, position: Int) {}

    private val saveRibbon = view.findViewById<SaveRibbon>(R.id.saveRibbon)

    fun bindWithSaveRibbon(item: CollectionItem, position: Int, listener: SaveItemListener?) {
        showSaveRibbon(item)
        saveRibbon?.saved = item.isSaved
        // Each bind replaces the previous click listener, so a recycled holder reports only its
        // latest item and position.
        saveRibbon?.setOnClickListener { view ->
            listener?.onSaveItemClicked(item, position)
        }
    }

    fun showSaveRibbon(item: CollectionItem) {
        saveRibbon.visibility = View.VISIBLE
    }
}
