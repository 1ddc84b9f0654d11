/*
 * Base for ingredient-list holders, so callers can bind any IngredientItem through one method.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.ingredients

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

abstract class IngredientViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Each subclass checks the item's subtype itself.
     */
    abstract fun bind(item: SingleRecipeAdapterItem.IngredientItem)

}
