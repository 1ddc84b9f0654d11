/*
 * A serializable holder for the chosen ingredient filters, with a flag that marks the ingredient
 * search to close and then empties the list.
 */
package com.fenbevex.android.foodnetwork.activities.search

import com.veltavo.fnplus.shared.network.dto.Filter
import java.io.Serializable

class IngredientsBundle(
    val destinationFrom: String?,
    selectedIngredients: List<Filter>? = null,
    val goToAddIngredientScreen: Boolean = false,
) : Serializable {

    val ingredients = mutableListOf<Filter>()
    var shouldCloseIngredientSearch = false
        private set

    /**
     * A null or empty selection leaves ingredients empty.
     */
    init {
        if (!selectedIngredients.isNullOrEmpty()) {
            ingredients.addAll(selectedIngredients)
        }
    }

    fun closeIngredientSearch() {
        shouldCloseIngredientSearch = true
        ingredients.clear()
    }

    /**
     * Keeps only the entries that are in filters and preserves their order. For example, [a, b, c]
     * with {c, a} gives [a, c].
     */
    fun retainIngredients(filters: Set<Filter>) {
        val retainedFilters = ingredients.filter { filters.contains(it) }
        ingredients.clear()
        ingredients.addAll(retainedFilters)
    }
}
