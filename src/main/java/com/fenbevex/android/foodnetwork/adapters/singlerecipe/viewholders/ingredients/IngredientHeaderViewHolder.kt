/*
 * Binds the ingredients list header by writing a HeaderItem's title into tvRecipeName.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.ingredients

import android.view.View
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

class IngredientHeaderViewHolder(view: View) : IngredientViewHolder(view) {

    private val titleText: TextView = view.findViewById(R.id.tvRecipeName)

    override fun bind(item: SingleRecipeAdapterItem.IngredientItem) {
        // Only HeaderItem changes the view; any other IngredientItem leaves the text from the
        // previous bind on screen.
        when (item) {
            is SingleRecipeAdapterItem.IngredientItem.HeaderItem -> {
                titleText.setText(item.title)
            }
            else -> Unit
        }
    }

}
