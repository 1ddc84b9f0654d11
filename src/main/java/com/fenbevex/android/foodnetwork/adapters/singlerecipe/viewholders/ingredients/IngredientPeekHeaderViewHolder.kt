/*
 * Binds the heading of the ingredient peek section, copying an IngredientPeekHeaderItem's title
 * into ingredientPeekHeader.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.ingredients

import android.view.View
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

class IngredientPeekHeaderViewHolder(view: View): IngredientViewHolder(view) {

    private val peekHeaderText: TextView = view.findViewById(R.id.ingredientPeekHeader)

    override fun bind(item: SingleRecipeAdapterItem.IngredientItem) {
        // For any other IngredientItem nothing is set, so a recycled holder keeps showing its last
        // heading.
        when (item) {
            is SingleRecipeAdapterItem.IngredientItem.IngredientPeekHeaderItem -> {
                peekHeaderText.setText(item.title)
            }
            else -> Unit
        }
    }

}
