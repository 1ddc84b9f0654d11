/*
 * Wraps one TextView as a row for a flexbox-laid-out RecyclerView. Each bind replaces its layout
 * params with wrap-content flexbox params that use R.dimen.space_8 as the right and bottom
 * margins, then shows the name with capitalizeWords applied.
 */
package com.fenbevex.android.foodnetwork.activities.search.ingredient

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.utils.extensions.capitalizeWords
import com.google.android.flexbox.FlexboxLayoutManager
import com.fenbevex.android.foodnetwork.R

class IngredientViewHolder(ingredientView: TextView) : RecyclerView.ViewHolder(ingredientView) {

    fun bindIngredient(ingredientName: String) {
        val spaceSmall = itemView.resources.getDimensionPixelOffset(R.dimen.space_8)
        // Set on every bind, so the row's spacing never depends on the style the TextView was
        // built with.
        ingredientTextView.layoutParams = FlexboxLayoutManager.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            rightMargin = spaceSmall
            bottomMargin = spaceSmall
        }
        ingredientTextView.text = ingredientName.capitalizeWords()
    }

    /**
     * Declared after the method but assigned at construction, so it is ready before any bind runs.
     */
    val ingredientTextView: TextView = ingredientView
}
