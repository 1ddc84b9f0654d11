/*
 * Binds one Filter to a chip TextView built in code. It sets Flexbox layout params that use the
 * space_8 dimension for the right and bottom margins, shows the name passed through
 * capitalizeWords, and forwards taps to the optional listener.
 */
package com.fenbevex.android.foodnetwork.adapters.search.ingredient.viewholder

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.network.dto.Filter
import com.veltavo.fnplus.shared.utils.extensions.capitalizeWords
import com.google.android.flexbox.FlexboxLayoutManager
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.search.listeners.IngredientClickListener

class IngredientChipViewHolder(
    private val ingredientView: TextView,
    val listener: IngredientClickListener?
) : RecyclerView.ViewHolder(ingredientView) {

    fun bindIngredient(ingredient: Filter) {
        val space = itemView.resources.getDimensionPixelOffset(R.dimen.space_8)
        // The TextView is created without layout params, so they are assigned on each bind; the
        // margins leave a gap between chips in a row and between rows.
        ingredientView.layoutParams = FlexboxLayoutManager.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            this.rightMargin = space
            this.bottomMargin = space
        }
        ingredientView.text = ingredient.name.capitalizeWords()
        ingredientView.setOnClickListener {
            listener?.onIngredientClicked(ingredient)
        }
    }
}
