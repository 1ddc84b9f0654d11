/*
 * Binds the header row of the directions list: a HeaderItem's title goes into the tvRecipeName
 * view.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.directions

import android.view.View
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

class DirectionHeaderViewHolder(view: View) : DirectionViewHolder(view) {

    private val recipeName: TextView = view.findViewById(R.id.tvRecipeName)

    override fun bind(item: SingleRecipeAdapterItem.DirectionSectionItem) {
        // Any other DirectionSectionItem is ignored, leaving the text from the holder's previous
        // bind in place.
        when (item) {
            is SingleRecipeAdapterItem.DirectionSectionItem.HeaderItem -> {
                recipeName.setText(item.title)
            }
            else -> Unit
        }
    }

}
