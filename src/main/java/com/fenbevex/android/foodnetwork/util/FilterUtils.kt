/*
 * Works out which search filters stay selectable in each category given the names already
 * selected, removes selected filters and empty categories in place, and builds an encoded request
 * parameter from filter ids. getRemainingFilterNames returns arrays that line up by index with the
 * category list. removeEmptyCategories depends on that alignment to drop matching entries from
 * both lists together.
 */
package com.fenbevex.android.foodnetwork.util

import com.fenbevex.android.foodnetwork.interfaces.extensions.runIf
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterCategoryPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterPresentation
import io.fabric.sdk.android.services.network.UrlUtils

open class FilterUtils {

       /**
        * Returns one array per category in the same order, so entry i belongs to
        * filterCategories[i]. A multi-choice category keeps only its unselected names. A
        * single-choice category offers nothing once any of its names is selected, and otherwise
        * offers all of them. Example: with "Vegan" selected, a single-choice category [Vegan,
        * Keto] gives an empty array.
        */
       fun getRemainingFilterNames(selectedFilterNames: Array<String>, filterCategories: ArrayList<FilterCategoryPresentation>): ArrayList<Array<String>> {
           return filterCategories.mapTo(ArrayList()) {
               val filterNames = it.filters.map(FilterPresentation::name)
               when {
                   it.allowMultipleFilters -> filterNames.filterNot(selectedFilterNames::contains).toTypedArray()
                   filterNames.any(selectedFilterNames::contains) -> emptyArray()
                   else -> filterNames.toTypedArray()
               }
           }
       }

    fun getFilterNames(filters: ArrayList<FilterPresentation>): Array<String> {
        return filters.map { it.name }.toTypedArray()
    }

    // Filter ids joined with "|" and URL-encoded
    fun getFiltersParamEncoded(list: ArrayList<FilterPresentation>?): String {
        val sb = StringBuilder()
        list?.let {
            val latestIndex = it.size.minus(1)
            it.forEachIndexed { index, filterPresentation ->
                sb.append(filterPresentation.id)
                // No separator follows the last id, so ids 3 and 7 give 3|7 before encoding; a
                // null or empty list encodes an empty string.
                runIf(index != latestIndex) { sb.append("|") }
            }
        }
        return UrlUtils.urlEncode(sb.toString())
    }

    /**
     * Changes the given categories in place and returns that same list, with each filter whose
     * name is selected taken out.
     */
    fun removeSelectedFilters(selectedFilterNames: Array<String>, allFilterCategories:  ArrayList<FilterCategoryPresentation>): ArrayList<FilterCategoryPresentation> {
        return allFilterCategories.apply {
            forEach {
                it.filters.removeAll(it.filters.filter { filter -> selectedFilterNames.contains(filter.name) })
            }
        }
    }

    // Drops empty categories together with their entries in enabledFiltersNames
    fun removeEmptyCategories(filterCategories: ArrayList<FilterCategoryPresentation>, enabledFiltersNames: ArrayList<Array<String>>) {
        val filtersNamesToRemove = ArrayList<Array<String>>()
        // Indexes refer to the original positions because removal only happens after filtering;
        // enabledFiltersNames must be at least as long as filterCategories, or the lookup throws.
        filterCategories.removeAll(filterCategories.filterIndexed { index, item ->
            val empty = item.filters.isEmpty()
            runIf(empty) { filtersNamesToRemove.add(enabledFiltersNames[index]) }
            empty
        })
        enabledFiltersNames.removeAll(filtersNamesToRemove)
    }

    fun hasEnabledFilters(selectedFilterNames: Array<String>, filterCategories: ArrayList<FilterCategoryPresentation>): Boolean {
        // True when at least one category still offers a name after the selection is applied.
        return getRemainingFilterNames(selectedFilterNames, filterCategories).any { it.isNotEmpty() }
    }
}
