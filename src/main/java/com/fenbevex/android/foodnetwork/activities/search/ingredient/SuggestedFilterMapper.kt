/*
 * Turns stored suggested filters into sub-ingredient categories by copying id and name
 * one-for-one. Size and order are kept, and an empty input gives an empty list.
 */
package com.fenbevex.android.foodnetwork.activities.search.ingredient

import com.veltavo.fnplus.shared.network.dto.SubIngredientCategoriesResponse
import com.veltavo.fnplus.shared.network.dto.SuggestedFilters

class SuggestedFilterMapper {
    fun mapToCategories(suggestedFilters: List<SuggestedFilters>): List<SubIngredientCategoriesResponse.Category> {
        return suggestedFilters.map {
            SubIngredientCategoriesResponse.Category(
                id = it.id,
                name = it.name
            )
        }
    }
}
