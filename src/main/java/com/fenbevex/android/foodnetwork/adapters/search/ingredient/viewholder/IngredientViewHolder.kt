/*
 * Binds a Filter's name, unformatted, to the ingredientName TextView of an inflated row and
 * forwards taps on that text to the optional listener.
 */
package com.fenbevex.android.foodnetwork.adapters.search.ingredient.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.network.dto.Filter
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.search.listeners.IngredientClickListener

class IngredientViewHolder(
    ingredientView: View,
    val listener: IngredientClickListener?
) : RecyclerView.ViewHolder(ingredientView) {

    fun bindIngredient(ingredient: Filter) {
        // The view is looked up on every bind, and the !! makes a layout without ingredientName
        // fail here.
        itemView.findViewById<TextView>(R.id.ingredientName)!!.let {
            it.text = ingredient.name
            it.setOnClickListener {
                listener?.onIngredientClicked(ingredient)
            }
        }
    }
}
