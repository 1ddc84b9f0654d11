/*
 * Creates a holder from SelectedFiltersDelegate with a listener that records every reported filter
 * list and a lambda that supplies the whole item list. The test binds the first toggles item, lays
 * out its inner RecyclerView and taps the unselected toggle. FilterStore is reached statically and
 * keeps its contents between tests, so clearStore empties it after each one.
 */
package com.fenbevex.android.foodnetwork.adapters.filterselection

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.FilterListener
import com.fenbevex.android.foodnetwork.adapters.search.SearchResultViewHolder
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem
import com.fenbevex.android.foodnetwork.util.FilterStore
import com.veltavo.fnplus.shared.network.dto.Filter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The toggle row in search results: a tap flips one toggle and reports every selected filter. */
@RunWith(RobolectricTestRunner::class)
class SelectedFiltersDelegateTest {

    /**
     * Without this, the nuts filter added below would stay in the store for later tests.
     */
    @After
    fun clearStore() = FilterStore.clearFilters()

    @Test
    fun tapFlipsToggleDropsItFromStoreAndReportsAllSelectedInItemOrder() {
        val vegan = Filter("diet:vegan", "Vegan", 4)
        val nuts = Filter("allergy:nuts", "Nut free", 2)
        val quick = Filter("time:quick", "Quick", 7)
        // The first item has vegan selected and nuts not; the second has quick selected; a LOADING
        // item between them carries no toggles.
        val first = SearchResultsItem(
            SearchResultsItem.ItemType.DIET_N_ALLERGIES_TOGGLES,
            SearchResultsItem.TogglesData("Diet", listOf(
                SearchResultsItem.ToggleData(vegan, true, true),
                SearchResultsItem.ToggleData(nuts, false, true)
            ))
        )
        val second = SearchResultsItem(
            SearchResultsItem.ItemType.FILTERS,
            SearchResultsItem.TogglesData("Time", listOf(SearchResultsItem.ToggleData(quick, true, true)))
        )
        val items = listOf(first, SearchResultsItem(SearchResultsItem.ItemType.LOADING), second)
        // nuts is in the store before the tap, and the test expects the tap to remove it even
        // though the toggle turns on.
        FilterStore.addFilter(nuts)
        val reported = ArrayList<List<Filter>>()

        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // The trailing lambda returns the full list, so a report can gather selected toggles from
        // every item and not only from the bound one.
        val holder = SelectedFiltersDelegate().createViewHolder(parent, object : FilterListener {
            override fun onFiltersChanged(filters: List<Filter>) { reported.add(filters) }
        }) { items } as SearchResultViewHolder
        holder.bind(first, 0)
        val list = holder.itemView.findViewById<RecyclerView>(R.id.rvFilters)!!
        // Measuring and laying out the inner list creates its rows; getChildAt(1) is the second
        // toggle of the first item, nuts.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 200)

        val nutsRow = list.getChildAt(1)
        assertEquals("Nut free", nutsRow.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        assertFalse(nutsRow.isSelected)
        nutsRow.performClick()

        assertTrue(nutsRow.isSelected)
        assertFalse(FilterStore.getFilters().contains(nuts))
        // There is exactly one report, with the selected ids in item order: vegan and the newly
        // selected nuts, then quick, while the LOADING item adds nothing.
        assertEquals(listOf(listOf("diet:vegan", "allergy:nuts", "time:quick")), reported.map { r -> r.map { it.id } })
    }
}
