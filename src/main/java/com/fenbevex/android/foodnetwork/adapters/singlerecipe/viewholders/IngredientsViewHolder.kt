/*
 * Shows an item's ingredients as one block of text, with one trimmed ingredient per line.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.viewholders

import android.view.View
import android.widget.TextView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.models.dto.singlerecipe.SingleRecipeAdapterItem

class IngredientsViewHolder(view: View) : SingleRecipeViewHolder(view) {

    private val ingredientsText: TextView = view.findViewById(R.id.tvIngredients)

    override fun bind(item: SingleRecipeAdapterItem) {
        // A missing ingredients item gives an empty list, and so empty text.
        val ingredients = with(item.ingredientsListItem) {
            this?.ingredients ?: listOf()
        }
        ingredientsText.text = joinIngredients(ingredients)
    }

    /**
     * Each entry is trimmed and followed by a line separator. For example, [" salt ", "egg"] gives
     * "salt", separator, "egg", separator, ending in a break. An empty list gives an empty string.
     */
    private fun joinIngredients(list: List<String>): String {
        val sb = StringBuilder()
        for (i in list) {
            sb.append(i.trim())
            sb.appendln()
        }
        return sb.toString()
    }
}
