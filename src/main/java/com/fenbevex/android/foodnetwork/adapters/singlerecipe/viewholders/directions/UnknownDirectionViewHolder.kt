package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.directions

import android.view.View
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem
import timber.log.Timber

/**
 * Fallback holder for unsupported item types; it only logs the item.
 */
class UnknownDirectionViewHolder(view: View): DirectionViewHolder(view) {

    override fun bind(item: SingleRecipeAdapterItem.DirectionSectionItem) {
        val errorMsg = "Unknown ingredients item type, $item"
        // The exception is only passed to the log, never thrown, so binding returns normally.
        Timber.e(IllegalStateException(errorMsg), errorMsg)
    }

}
