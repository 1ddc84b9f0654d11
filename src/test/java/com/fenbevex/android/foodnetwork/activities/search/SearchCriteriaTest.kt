/*
 * Checks SearchCriteria, which holds a query and a list of filters kept unique by name, and
 * SearchCriteriaInteractor, which publishes criteria to its subscribers. The first test takes
 * filters through add, duplicate add, remove by name and clear, then checks emptiness against the
 * query. The second writes criteria to a Parcel and reads them back. The third shows that the
 * interactor leaves latestValue null and publishes nothing until connect() is subscribed, and
 * after that republishes the held criteria on each publishing change.
 */
package com.fenbevex.android.foodnetwork.activities.search

import android.os.Parcel
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterPresentation
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The selection rules: the query and the selected filters that a search carries. */
@RunWith(RobolectricTestRunner::class)
class SearchCriteriaTest {

    /**
     * All test filters share the Diet group and a count of 3; only the id and the name vary.
     */
    private fun filter(id: String, name: String) = FilterPresentation(id, "Diet", name, 3)

    @Test
    fun filtersAreUniqueByNameAndRemovalByUnknownNameChangesNothing() {
        val criteria = SearchCriteria()
        val vegan = filter("diet:vegan", "Vegan")
        criteria.addFilter(vegan)
        // This filter has the same name as vegan but a different id. It is dropped, and the first
        // object stays at index 0, as assertSame checks.
        criteria.addFilter(filter("diet:vegan-2", "Vegan"))
        criteria.addFilter(filter("time:quick", "Quick"))

        assertArrayEquals(arrayOf("Vegan", "Quick"), criteria.getSelectedFilterNames())
        assertSame(vegan, criteria.filters[0])

        // Removal goes by name; an unknown name leaves both filters in place.
        criteria.removeFilter("Dessert")
        assertEquals(2, criteria.filters.size)
        criteria.removeFilter("Vegan")
        assertArrayEquals(arrayOf("Quick"), criteria.getSelectedFilterNames())

        criteria.clearFilters()
        assertTrue(criteria.areFiltersEmpty())
        assertTrue(criteria.isEmpty())
        criteria.query = "soup"
        // Criteria with no filters are still not empty once the query has text.
        assertTrue(!criteria.isEmpty())
    }

    @Test
    fun parcelKeepsQueryAndFilters() {
        val criteria = SearchCriteria().apply {
            query = "pasta"
            addFilter(filter("course:main", "Main"))
        }
        val parcel = Parcel.obtain()
        criteria.writeToParcel(parcel, 0)
        // Reading must start where writing started, so the data position is rewound to 0 before
        // createFromParcel.
        parcel.setDataPosition(0)
        val copy = SearchCriteria.createFromParcel(parcel)
        parcel.recycle()

        assertEquals("pasta", copy.query)
        assertArrayEquals(arrayOf("Main"), copy.getSelectedFilterNames())
    }

    @Test
    fun interactorChangesNothingUntilConnectedThenRepublishesEachChange() {
        val interactor = SearchCriteriaInteractor()
        val seen = ArrayList<String>()
        interactor.subscribe { seen.add(it.query + "|" + it.getSelectedFilterNames().joinToString(",")) }

        interactor.addFilter(filter("diet:vegan", "Vegan"))
        assertNull(interactor.latestValue)
        assertTrue(seen.isEmpty())

        // Connecting starts publishing; before it, the addFilter call above left latestValue null
        // and seen empty.
        val connection = interactor.connect().subscribe()
        interactor.call(SearchCriteria().apply { query = "soup" })
        interactor.addFilter(filter("diet:vegan", "Vegan"))
        // updateQuery only changes the held value; setSearchQuery also publishes it.
        interactor.updateQuery("stew")
        interactor.setSearchQuery("chili")
        interactor.removeFilter("Vegan")
        connection.unsubscribe()

        // The five changes give four entries: call gives "soup|", addFilter gives "soup|Vegan",
        // updateQuery publishes nothing, setSearchQuery gives "chili|Vegan" (the held filter
        // kept), and removeFilter gives "chili|".
        assertEquals(listOf("soup|", "soup|Vegan", "chili|Vegan", "chili|"), seen)
        // latestValue keeps the last published criteria after the connection is unsubscribed.
        assertEquals("chili", interactor.latestValue?.query)
    }
}
