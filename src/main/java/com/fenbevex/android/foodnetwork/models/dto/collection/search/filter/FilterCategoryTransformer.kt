/*
 * Turns an API filter category into a FilterCategoryPresentation. Each filter is transformed with
 * the category name attached, and the tag background is chosen by
 * SearchFiltersTransformer.colorCalculator from that name.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.search.filter

import com.fenbevex.android.foodnetwork.models.dto.collection.Collection
import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.landing.SearchFiltersTransformer
import java.io.Serializable

class FilterCategoryTransformer(private val mFilterTransformer: FilterTransformer) : Serializable {

    /**
     * Transform Filter category into presentation object
     * @param filterCategory - Filter Category object coming from api
     * @return Presentation object
     */
    fun transform(filterCategory: Collection.FilterCategory) : FilterCategoryPresentation {
        val filters = ArrayList<FilterPresentation>()
        val name = filterCategory.name
        // Filters keep their API order, and each one records the name of the category it came
        // from.
        for (filter in filterCategory.filters) {
            filters.add(mFilterTransformer.transform(name, filter))
        }
        return FilterCategoryPresentation(name, filterCategory.displayName, filterCategory.allowMultipleFilters, filters,
                SearchFiltersTransformer.colorCalculator(name))
    }
}
