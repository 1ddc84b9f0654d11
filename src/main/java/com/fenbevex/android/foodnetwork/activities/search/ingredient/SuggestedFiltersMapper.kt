/*
 * Turns IngredientMainCategory items into SuggestedFilters by id and name, keeping their order.
 */
package com.fenbevex.android.foodnetwork.activities.search.ingredient

import com.veltavo.fnplus.shared.network.dto.SuggestedFilters

class SuggestedFiltersMapper {
    /**
     * Returns a new mutable list each call; an empty input gives an empty list.
     */
    fun mapToSuggestedFilters(mainCategory: List<IngredientMainCategory>): MutableList<SuggestedFilters> {
        val suggestedFilters = mutableListOf<SuggestedFilters>()
        for (category in mainCategory) {
            suggestedFilters.add(SuggestedFilters(category.id, category.name))
        }
        return suggestedFilters
    }
}
