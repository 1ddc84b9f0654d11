/*
 * Shows the header of recipeTitleItem as the recipe name; when that item is missing the text is
 * set to null, which clears an earlier title.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders

import android.view.View
import android.widget.TextView

import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

class RecipeNameViewHolder(itemView: View): SingleRecipeViewHolder(itemView) {

    private val recipeName = itemView.findViewById<TextView>(R.id.tvRecipeName)

    override fun bind(item: SingleRecipeAdapterItem) {
        recipeName.text = item.recipeTitleItem?.header
    }
}
