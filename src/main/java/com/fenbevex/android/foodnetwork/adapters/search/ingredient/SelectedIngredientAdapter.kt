/*
 * Holds a mutable list of Filter chips shown as styled TextViews. Its add, remove, truncate, clear
 * and replace operations each send the matching RecyclerView change notification, so rows update
 * in place. The selected flag only picks the chip style when a view is created, and the listener
 * goes to every chip holder.
 */
package com.fenbevex.android.foodnetwork.adapters.search.ingredient

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.fnplus.shared.network.dto.Filter
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.search.ingredient.viewholder.IngredientChipViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.listeners.IngredientClickListener

class SelectedIngredientAdapter(
        val selected: Boolean,
        val listener: IngredientClickListener?
) : RecyclerView.Adapter<IngredientChipViewHolder>() {
    /**
     * JvmName renames the generated getter so it does not clash on the JVM with the explicit
     * getIngredients() below.
     */
    @get:JvmName("ingredientList") var ingredients = mutableListOf<Filter>()

    fun addIngredient(ingredient: Filter) {
        // Duplicates, judged by Filter equality, are ignored, so adding the same filter twice
        // inserts one chip.
        if (!ingredients.contains(ingredient)) {
            ingredients.add(ingredient)
            notifyItemInserted(ingredients.size - 1)
        }
    }

    fun removeIngredient(ingredient: Filter) : Boolean {
        val position =  ingredients.indexOf(ingredient)
        return if (position >= 0) {
            ingredients.removeAt(position)
            notifyItemRemoved(position)
            true
        } else {
            false
        }
    }

    /**
     * Keeps the first itemCount entries; for example, truncating 5 chips to 3 reports 2 removed
     * items starting at position 3.
     */
    fun truncateIngredients(itemCount: Int) {
        val lastCount = this.itemCount
        ingredients = ingredients.subList(0, itemCount)
        notifyItemRangeRemoved(itemCount, lastCount - itemCount)
    }

    fun clearIngredients() {
        // The count is read before clearing, since afterwards itemCount is 0 and the removal range
        // would be empty.
        val count = itemCount
        ingredients.clear()
        notifyItemRangeRemoved(0, count)
    }

    fun replaceIngredients(ingredients: List<Filter>) {
        this.ingredients.clear()
        this.ingredients.addAll(ingredients)
        notifyDataSetChanged()
    }

    fun getIngredients(): List<Filter> {
        return ingredients
    }

    override fun getItemCount(): Int = ingredients.size

    override fun onBindViewHolder(holder: IngredientChipViewHolder, position: Int) {
        if (ingredients.isNotEmpty()) {
            holder.bindIngredient(ingredients[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IngredientChipViewHolder {
        val style = if (selected) R.style.SelectedIngredientStyle else R.style.SuggestedIngredientStyle
        return TextView(parent.context, null, 0, style).let {
            IngredientChipViewHolder(it, listener)
        }
    }
}
