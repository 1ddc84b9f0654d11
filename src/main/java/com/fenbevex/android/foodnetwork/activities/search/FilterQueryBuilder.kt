package com.fenbevex.android.foodnetwork.activities.search

import com.veltavo.fnplus.shared.network.dto.Filter

/**
 * Builds the filter_id query value of the ingredient calls (getIngredientSuggestionsByFilter,
 * searchIngredientSuggestions) and the ids handed to AddIngredientFragment.
 */
object FilterQueryBuilder {

    /**
     * Joins the filter ids in list order with "|", as FilterUtils does for search links; an empty
     * list gives "", which the ingredient repository reads as "no filter".
     */
    fun joinFilterNames(filters: List<Filter>?): String = filters.orEmpty().joinToString("|") { it.id }
}
