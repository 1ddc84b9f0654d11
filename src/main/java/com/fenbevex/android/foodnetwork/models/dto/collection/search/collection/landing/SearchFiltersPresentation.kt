/*
 * Content item that wraps the filter category presentations for a collection id. Its type and
 * expiry are empty strings.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.landing

import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterCategoryPresentation
import java.io.Serializable

class SearchFiltersPresentation(id: String, filterCategories: ArrayList<FilterCategoryPresentation>) : ContentItem(
        id = id,
        type = "",
        expiresAt = "",
        links = Self()), Serializable {

    var filterCategories: ArrayList<FilterCategoryPresentation>
        private set

    /**
     * Assigning the property in init gives it a value even though it is declared without an
     * initializer. After that, the private setter stops outside reassignment.
     */
    init {
        this.filterCategories = filterCategories
    }
}
