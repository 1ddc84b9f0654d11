/*
 * Fills a row whose item shows nothing; bind leaves the inflated view unchanged.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders

import android.view.View
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

class SpacerViewHolder(view: View) : SingleRecipeViewHolder(view) {
    override fun bind(item: SingleRecipeAdapterItem) {
        // NO-OP
    }
}
