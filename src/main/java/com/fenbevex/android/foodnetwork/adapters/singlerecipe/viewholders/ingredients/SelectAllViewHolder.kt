/*
 * Select-all row of the ingredient list: it reuses the selectable row binding, swaps the label
 * between select and deselect, and reports checkbox toggles to the listener.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders.ingredients

import android.view.View
import android.widget.CompoundButton
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.listeners.RecipeActionListener
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

class SelectAllViewHolder(
    view: View,
    private val listener: RecipeActionListener
) : SelectableIngredientViewHolder(view) {

    override fun bind(item: SingleRecipeAdapterItem.IngredientItem) {
        // Must run first: it sets selected, which the label choice below reads.
        super.bind(item)

        val string = if (selected) {
            R.string.deselect_all_label
        } else {
            R.string.select_all_label
        }

        textView.text = rootView.context.getString(string)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Index 0 is passed along with the new checked state.
        listener.onIngredientToggled(0, isChecked)
    }
}
