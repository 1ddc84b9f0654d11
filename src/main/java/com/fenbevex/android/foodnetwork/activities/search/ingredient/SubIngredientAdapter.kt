/*
 * Shows a list of sub-ingredient categories as text rows in IngredientViewHolder and passes the
 * tapped category to the click listener. subIngredientsList is a public var, and nothing here
 * calls notify methods, so code that replaces it must refresh the adapter itself.
 */
package com.fenbevex.android.foodnetwork.activities.search.ingredient

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.network.dto.SubIngredientCategoriesResponse
import com.fenbevex.android.foodnetwork.R

class SubIngredientAdapter(
    var subIngredientsList: List<SubIngredientCategoriesResponse.Category>,
    private val subIngredientCategoriesClickListener: SubIngredientClickListener
) : RecyclerView.Adapter<IngredientViewHolder>() {

    override fun getItemCount(): Int = subIngredientsList.size

    override fun onBindViewHolder(holder: IngredientViewHolder, position: Int) {
        // Since getItemCount is the list size, binding only happens for a non-empty list, so this
        // check never skips a bind.
        if (subIngredientsList.isNotEmpty())
            (holder.bindIngredient(subIngredientsList[position].name))
        // The position captured at bind time is used to index the list when the tap happens.
        holder.itemView.setOnClickListener { onItemClick(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IngredientViewHolder =
        IngredientViewHolder(TextView(parent.context, null, 0, R.style.SuggestedSubIngredientStyle))

    private fun onItemClick(position: Int) {
        subIngredientCategoriesClickListener.onSubIngredientClick(subIngredientsList[position])
    }

}
