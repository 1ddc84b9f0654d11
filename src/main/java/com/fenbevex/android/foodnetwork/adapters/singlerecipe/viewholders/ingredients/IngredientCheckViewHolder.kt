/*
 * Ingredient row with a checkbox whose toggles are reported to the listener as a section expand or
 * collapse.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.ingredients

import android.view.View
import android.widget.CompoundButton
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.RecipeActionListener

class IngredientCheckViewHolder(
    view: View,
    private val listener: RecipeActionListener
) : SelectableIngredientViewHolder(view) {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // adapterPosition is read when the toggle happens, not at bind time.
        listener.onSectionExpanded(adapterPosition, isChecked)
    }

}
