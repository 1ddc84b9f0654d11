/*
 * Base for directions holders, so callers can bind any DirectionSectionItem through one method.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.directions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

abstract class DirectionViewHolder(view: View): RecyclerView.ViewHolder(view) {

    /**
     * Each subclass checks the item's subtype itself.
     */
    abstract fun bind(item: SingleRecipeAdapterItem.DirectionSectionItem)

}
