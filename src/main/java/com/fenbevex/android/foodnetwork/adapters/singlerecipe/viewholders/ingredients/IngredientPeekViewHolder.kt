/*
 * Binds one line of the ingredient peek section, showing an IngredientPeekItem's text in
 * ingredientPeekItem.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.ingredients

import android.view.View
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

class IngredientPeekViewHolder(view: View): IngredientViewHolder(view) {

    private val peekText: TextView = view.findViewById(R.id.ingredientPeekItem)

    override fun bind(item: SingleRecipeAdapterItem.IngredientItem) {
        // Other item types are skipped, so a recycled view keeps its previous text.
        when (item) {
            is SingleRecipeAdapterItem.IngredientItem.IngredientPeekItem -> {
                peekText.setText(item.text)
            }
            else -> Unit
        }
    }
}
