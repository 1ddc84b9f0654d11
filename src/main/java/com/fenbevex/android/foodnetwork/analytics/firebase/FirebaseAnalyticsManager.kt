/*
 * Sends analytics to Firebase: user properties for platform, sign-in state and AR support, and
 * events for searches and search-result clicks. The constructor sets all three properties from
 * SessionUtils and SystemUtils; after that, this class changes sign-in state only through
 * setAuthenticated and clearAuthenticated, so callers must invoke them when the user signs in or
 * out. Both events share filter, term and result-count fields, built by two helpers that flatten
 * the criteria's filters into lowercase comma-separated text.
 */
package com.fenbevex.android.foodnetwork.analytics.firebase

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenbevex.android.foodnetwork.activities.search.SearchCriteria
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.results.SearchResultsPresentation
import com.fenbevex.android.foodnetwork.util.SessionUtils
import com.fenbevex.android.foodnetwork.util.SystemUtils

class FirebaseAnalyticsManager(context: Context, private val systemUtils: SystemUtils, private val sessionUtils: SessionUtils) {

    private val firebaseAnalytics: FirebaseAnalytics  = FirebaseAnalytics.getInstance(context)
    
    /**
     * User property values are strings, so booleans are written as yes or no; setAuthenticated and
     * clearAuthenticated use the same two values, and all three places must stay in step.
     */
    init {
        firebaseAnalytics.setUserProperty("appPlatform", "Android")
        firebaseAnalytics.setUserProperty("isAuthenticated", if (sessionUtils.isAuthenticated()) "yes" else "no")
        firebaseAnalytics.setUserProperty("isARSupported", if (systemUtils.isArSupported()) "yes" else "no")
    }

    fun setAuthenticated() {
        firebaseAnalytics.setUserProperty("isAuthenticated", "yes")
    }

    fun clearAuthenticated() {
        firebaseAnalytics.setUserProperty("isAuthenticated", "no")
    }

    fun logSearch(searchCriteria: SearchCriteria, searchResults: SearchResultsPresentation) {

        firebaseAnalytics.logEvent(
                "Searched",
                Bundle().apply {
                    putString("filter_type", getFilterCategories(searchCriteria))
                    putString("filter_name", getFilterNames(searchCriteria))
                    putString("search_term", searchCriteria.query)
                    // Counts are stored with putString, so they arrive as text parameters rather
                    // than numbers.
                    putString("result_count", searchResults.itemCount.toString())
                }
        )
    }

    /**
     * Sends the same four search fields as logSearch plus the clicked item's title, talent name
     * and position, so a click can be tied to the search that produced it.
     */
    fun logSearchResultClick(searchCriteria: SearchCriteria, searchResults: SearchResultsPresentation, presentation: RecipeCollectionItemPresentation, index: Int) {
        firebaseAnalytics.logEvent(
                "SearchResultClick",
                Bundle().apply {
                    putString("filter_type", getFilterCategories(searchCriteria))
                    putString("filter_name", getFilterNames(searchCriteria))
                    putString("search_term", searchCriteria.query)
                    putString("result_count", searchResults.itemCount.toString())
                    putString("recipe_name", presentation.title)
                    putString("recipe_chef", presentation.talentName)
                    // The index is passed through as given; whether it counts from zero depends on
                    // the caller.
                    putString("link_position", index.toString())
                }
        )
    }

    private fun getFilterNames(criteria: SearchCriteria): String {
        // Uses joinToString's default comma-and-space separator, so filters named Vegan and Quick
        // give "vegan, quick"; an empty filter list gives an empty string.
        return criteria.filters.joinToString { it.name.toLowerCase() }
    }

    /**
     * Emits one category per filter in the same order as getFilterNames, so the two strings line
     * up position by position; repeated categories stay repeated rather than merged.
     */
    private fun getFilterCategories(criteria: SearchCriteria): String {
        return criteria.filters
                .map { it.parentCategory.toLowerCase() }
                .toList()
                .joinToString()
    }
}
