/*
 * Fallback holder for items whose content type no other card handles. Binding logs an error and
 * touches no views.
 */
package com.fenbevex.android.foodnetwork.adapters.explore.viewholders.cards

import android.view.View
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.fenbevex.android.foodnetwork.adapters.explore.viewholders.CollectionItemViewHolder
import timber.log.Timber

class UnknownCardViewHolder(view: View) : CollectionItemViewHolder(view) {
    /**
     * super.bindItem is not called, so none of the base binding runs for these rows.
     */
    override fun bindItem(item: CollectionItem, position: Int) {
        val errorMessage = "Unknown item type, ${item.contentType}"
        Timber.e(IllegalStateException(errorMessage), errorMessage)
    }
}
