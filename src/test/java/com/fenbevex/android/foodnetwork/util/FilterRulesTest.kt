/*
 * Checks FilterUtils' selection rules over lists of FilterCategoryPresentation, and the search
 * history that RecentSearchesUtils keeps in shared preferences. The category() helper passes its
 * multiple flag as the third argument and gives each filter the id "name-filter", with the
 * filter's own text as its name. A category built with multiple false takes a single selection.
 */
package com.fenbevex.android.foodnetwork.util

import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterCategoryPresentation
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterPresentation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FilterRulesTest {

    private fun category(name: String, multiple: Boolean, vararg filters: String) =
        FilterCategoryPresentation(name, true, multiple,
            filters.mapTo(ArrayList()) { FilterPresentation("$name-$it", name, it, 1) })

    @Test
    fun singleSelectCategoryClosesOnceOneOfItsFiltersIsSelected() {
        val categories = arrayListOf(category("Dish", true, "Soup", "Salad"), category("Time", false, "Quick", "Slow"))
        // Dish allows several choices, so picking Soup leaves Salad; Time is single-select, so
        // picking Quick leaves nothing.
        val remaining = FilterUtils().getRemainingFilterNames(arrayOf("Soup", "Quick"), categories)
        assertEquals(listOf("Salad"), remaining[0].toList())
        assertEquals(emptyList<String>(), remaining[1].toList())
        assertTrue(FilterUtils().hasEnabledFilters(arrayOf("Soup", "Quick"), categories))
        // hasEnabledFilters is true while Salad can still be picked, and false once Dish is fully
        // chosen and Time already has its one choice.
        assertFalse(FilterUtils().hasEnabledFilters(arrayOf("Soup", "Salad", "Slow"), categories))
    }

    @Test
    fun selectedFiltersAreClearedAndEmptyCategoriesDroppedWithTheirNames() {
        val utils = FilterUtils()
        // With Soup, Quick and Slow selected, Dish keeps Salad and Time is left with nothing.
        val categories = utils.removeSelectedFilters(arrayOf("Soup", "Quick", "Slow"),
            arrayListOf(category("Dish", true, "Soup", "Salad"), category("Time", false, "Quick", "Slow")))
        // names runs in parallel with categories, and removeEmptyCategories removes the entry at
        // the same index from both lists.
        val names = categories.mapTo(ArrayList()) { it.categoryFilters }
        utils.removeEmptyCategories(categories, names)
        assertEquals(listOf("Dish"), categories.map { it.categoryName })
        assertEquals(listOf(listOf("Salad")), names.map { it.toList() })
    }

    @Test
    fun filtersAreSentAsTheirIdsJoinedByABar() {
        // %7C is the URL-encoded bar between ids, and a null list encodes to an empty string.
        assertEquals("Dish-Soup%7CDish-Salad", FilterUtils().getFiltersParamEncoded(category("Dish", true, "Soup", "Salad").filters))
        assertEquals("", FilterUtils().getFiltersParamEncoded(null))
    }

    @Test
    fun recentSearchesKeepTheNewestFourLowercaseWithoutRepeats() {
        val recent = RecentSearchesUtils(SharedPreferencesUtils(RuntimeEnvironment.getApplication()), Gson())
        // Lowercased, the queries are pasta, soup, pasta, tacos, pie, curry. The repeat does not
        // move pasta forward, so pasta stays the oldest and is pushed out when the newest four are
        // kept.
        listOf("Pasta", "soup", "PASTA", "Tacos", "Pie", "Curry").forEach(recent::addQuery)
        assertEquals(listOf("curry", "pie", "tacos", "soup"), recent.getRecentSearches())
        // The "Recent" category holds the same four searches, in the same order.
        assertEquals(listOf("curry", "pie", "tacos", "soup"), recent.createCategory("Recent").categoryFilters.toList())
    }
}
