/*
 * Shows one ingredient row, with the ingredient's title in one text view and its substitution text
 * in another.
 */
package com.fenbevex.android.foodnetwork.adapters.singlerecipe.substitution.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.substitution.SubstitutionItem

class SubstitutionIngredientViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val titleView: TextView by lazy {
        // This reuses the tvToolbarTitle id from the header layout, but the lookup is scoped to
        // this holder's own item view.
        itemView.findViewById<TextView>(R.id.tvToolbarTitle)
    }

    private val substitutionView: TextView by lazy {
        itemView.findViewById<TextView>(R.id.tvSubstitution)
    }

    /**
     * Both texts are overwritten on every bind, so nothing from a recycled row's previous data
     * remains.
     */
    fun bind(data: SubstitutionItem.Ingredient) {
        titleView.text = data.title
        substitutionView.text = data.substitution
    }
}
