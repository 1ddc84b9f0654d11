/*
 * Shows the row's titledItem title as the recipe name; a null item clears the text.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.viewholders

import android.view.View
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.classes_od.ClassesODAdapterItem

class RecipeNameViewHolder(view: View) : BaseClassViewHolder(view) {

    private val recipeNameView: TextView = view.findViewById(R.id.tvRecipeName)

    override fun bind(item: ClassesODAdapterItem, position: Int) {
        recipeNameView.text = item.titledItem?.title
    }

}
