package com.fenbevex.android.foodnetwork.models.dto.collection.search.filter

import com.fenbevex.android.foodnetwork.models.dto.collection.Collection

/**
 * Class responsible for translating Filter from network to Presentation for the UI tier
 */
class FilterTransformer{
    /**
     * Creates a FilterPresentation from a filter.
     * @param category Name of the category the filter belongs to.
     * @param filter Filter to transform.
     * @return Transformed filter.
     */
    fun transform(category: String, filter: Collection.Filter) : FilterPresentation {
        // The category name comes from the caller, because the API filter has no reference to its
        // category.
        return FilterPresentation(filter.id, category, filter.name, filter.count)
    }
}
