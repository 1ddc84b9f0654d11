/*
 * Binds a list of Filter objects to rows inflated from item_add_ingredient, one
 * IngredientViewHolder per row. Callers push a whole new list through setFilters, which redraws
 * every row, and each row passes its Filter to the shared listener when tapped.
 */
package com.fenbevex.android.foodnetwork.adapters.search.ingredient

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.network.dto.Filter
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.search.ingredient.viewholder.IngredientViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.listeners.IngredientClickListener

class IngredientAdapter(
        val listener: IngredientClickListener?
) : RecyclerView.Adapter<IngredientViewHolder>() {
    /**
     * Replaced wholesale by setFilters; it starts empty, so the list shows no rows until the first
     * call.
     */
    private var filters: List<Filter> = emptyList()

    override fun onBindViewHolder(holder: IngredientViewHolder, position: Int) {
        if (filters.isNotEmpty()) {
            filters[position].let {
                holder.bindIngredient(it)
            }
        }
    }

    override fun getItemCount(): Int = filters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IngredientViewHolder {
        // The same listener, possibly null, is handed to every holder.
        return LayoutInflater.from(parent.context).inflate(R.layout.item_add_ingredient, parent, false).let {
            IngredientViewHolder(it, listener)
        }
    }

    fun setFilters(filters: List<Filter>) {
        this.filters = filters
        notifyDataSetChanged()
    }
}
