/*
 * Row holder whose bind leaves the view untouched, for rows that only show their static layout.
 */
package com.fenbevex.android.foodnetwork.adapters.externalrecipe.viewholder

import android.view.View
import com.fenbevex.android.foodnetwork.adapters.externalrecipe.ExternalRecipeItem

class ExternalRecipeEmptyViewHolder(view: View): ExternalRecipeBaseViewHolder(view) {
    override fun bind(item: ExternalRecipeItem) {
        // Do nothing
    }
}
