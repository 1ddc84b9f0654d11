/*
 * Contract a host implements so callers can switch landing destinations, navigate up, and open
 * search results for a query, a tab and an optional ingredients bundle.
 */
package com.fenbevex.android.foodnetwork.activities

import com.fenbevex.android.foodnetwork.activities.search.IngredientsBundle
import com.fenbevex.android.foodnetwork.activities.search.SearchTab

interface LandingNavigator {
    fun navigateTo(destination: LandingDestination)
    fun navigateUp()
    fun navigateToSearchResults(
        query: String,
        searchTab: SearchTab,
        ingredientsBundle: IngredientsBundle? = null
    )
}
