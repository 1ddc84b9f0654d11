/*
 * Serializable content item that holds two lists of filter category presentations and a list of
 * selected filters. Each list defaults to its own new empty list, so leaving out an argument never
 * leaves a null. The base content item gets empty id, type and expiry strings.
 */
package com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.filters

import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor
import com.fenbevex.android.foodnetwork.models.dto.ContentItem
import com.fenbevex.android.foodnetwork.models.dto.Link
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterCategoryPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterPresentation
import java.io.Serializable

@ProvideEmptyConstructor
open class FilterCategoriesPresentation(
        val allFilterCategories: ArrayList<FilterCategoryPresentation> = ArrayList(),
        val currentFilterCategories : ArrayList<FilterCategoryPresentation> = ArrayList(),
        val selectedFilters: ArrayList<FilterPresentation> = ArrayList()
) : ContentItem("", "", "", Self(Link())), Serializable
