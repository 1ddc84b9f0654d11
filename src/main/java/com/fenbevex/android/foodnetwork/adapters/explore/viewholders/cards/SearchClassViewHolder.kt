package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards

import android.view.View
import com.bumptech.glide.RequestManager
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemActionListener
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.CollectionItemViewHolder
import com.fenbevex.android.foodnetwork.views.classes.ClassSearchView

/**
 *  ViewHolder for class items in search results.
 */
class SearchClassViewHolder(
    view: View,
    private val requestManager: RequestManager,
    /**
     * Receives click events from views inside this ViewHolder.
     */
    private val listener: CollectionItemActionListener
) : CollectionItemViewHolder(view) {

    private val classSearchView = view.findViewById<ClassSearchView>(R.id.classSearchView)

    /**
     * This holder does not use the base save ribbon. Save state is drawn and clicked through
     * ClassSearchView instead.
     */
    override fun bindItem(item: CollectionItem, position: Int) {
        super.bindItem(item, position)
        classSearchView.setItem(item, requestManager)

        // Tapping the card always reports onItemToggled with false. Save taps go separately to
        // onSaveItemClicked with its default card id.
        itemView.setOnClickListener { view -> listener.onItemToggled(item, position, false) }
        classSearchView.setSaveState(item.isSaved)
        classSearchView.setSaveStateOnClickListener { listener.onSaveItemClicked(item, position) }
        classSearchView.showSaveStateIndicator(true)
    }

}
