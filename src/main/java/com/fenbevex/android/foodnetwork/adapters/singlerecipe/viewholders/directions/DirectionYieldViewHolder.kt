/*
 * Binds the yield row of the directions list by showing a YieldItem's title in tvRecipeName, the
 * same view id the header holder uses.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.directions

import android.view.View
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

class DirectionYieldViewHolder(view: View): DirectionViewHolder(view) {

    private val recipeName: TextView = view.findViewById(R.id.tvRecipeName)

    override fun bind(item: SingleRecipeAdapterItem.DirectionSectionItem) {
        // Other item types are ignored and change nothing.
        when (item) {
            is SingleRecipeAdapterItem.DirectionSectionItem.YieldItem -> {
                recipeName.setText(item.title)
            }
            else -> Unit
        }
    }

}
