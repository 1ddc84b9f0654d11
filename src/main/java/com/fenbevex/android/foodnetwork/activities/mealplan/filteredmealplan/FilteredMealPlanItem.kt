/*
 * Holds the search URL, query, sticky and applied filters, and topic name for one filtered
 * meal-plan list.
 */
package com.fenbevex.android.foodnetwork.activities.mealplan.filteredmealplan

import com.veltavo.fnplus.shared.network.dto.Filter

data class FilteredMealPlanItem(
    val searchUrl: String,
    val query: String,
    val stickyFilters: Set<String>,
    val appliedFilters: Set<Filter>,
    val topicName: String
)
