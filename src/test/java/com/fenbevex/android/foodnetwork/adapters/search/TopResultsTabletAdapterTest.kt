/*
 * Builds a TopResultsTabletAdapter from a SearchResultsState with three sections (two recipes, an
 * empty Classes section, one meal plan) and a SearchResponse, and compares its row types with
 * ItemType ids. Every listener does nothing. The last constructor argument, mealPlansHidden, is
 * the only thing that differs between the adapters in the tests.
 */
package com.fenbevex.android.foodnetwork.adapters.search

import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.dto.SearchResult
import com.fenbevex.android.foodnetwork.activities.search.SearchResultsState
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemActionListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionItemOpenListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.CollectionListListener
import com.fenbevex.android.foodnetwork.adapters.explore.listeners.ItemTapListener
import com.fenbevex.android.foodnetwork.adapters.search.results.SearchResultsItem.ItemType
import com.fenbevex.android.foodnetwork.adapters.search.topresults.TopResultsTabletAdapter
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.helpers.SpanType
import com.fenbevex.android.foodnetwork.models.search.SearchResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The top results on a tablet: the suggestion row first, then each non-empty section as a
 * full-row header and its cards; a set meal-plan flag drops the "Meal Plans" section.
 */
@RunWith(RobolectricTestRunner::class)
class TopResultsTabletAdapterTest {

    private fun item(type: String, id: String) = CollectionItem(type = type, id = id)

    /**
     * totalCount always equals the number of items given, so Classes has a count of 0 and an empty
     * list.
     */
    private fun section(title: String, vararg items: CollectionItem) = SearchResult().apply {
        this.title = title
        this.totalCount = items.size
        this.items = items.toList()
    }

    /**
     * Kept as a field so the test can read isSaved on the very object that sits in the Recipes
     * section.
     */
    private val secondRecipe = item("recipe", "r2")

    private fun adapter(mealPlansHidden: Boolean): TopResultsTabletAdapter {
        // The sections are in the order Recipes, Classes, Meal Plans, and the rows follow that
        // order.
        val results = listOf(
            section("Recipes", item("recipe", "r1"), secondRecipe),
            section("Classes"),
            section("Meal Plans", item("meal-plan", "m1"))
        )
        // The state and the response carry different query strings; with them the test expects a
        // DID_YOU_MEAN row first.
        val response = SearchResponse(results, "pasta", null, null, null)
        // The arguments are positional, and the nulls and false stay at their own slots.
        return TopResultsTabletAdapter(
            SearchResultsState("psta", results, response, null, null),
            Glide.with(RuntimeEnvironment.getApplication()),
            object : CollectionListListener {
                override fun onItemMoreClicked(item: CollectionItem, position: Int) = Unit
                override fun onItemsChanged(item: CollectionItem, position: Int, items: List<CollectionItem>) = Unit
                override fun onItemAdded(item: CollectionItem, position: Int) = Unit
                override fun onItemRemoved(item: CollectionItem, position: Int) = Unit
            },
            object : CollectionItemOpenListener {
                override fun onItemHeroClicked(item: CollectionItem, position: Int) = Unit
                override fun onItemImageClicked(item: CollectionItem, position: Int) = Unit
            },
            object : CollectionItemActionListener {
                override fun onItemOpened(item: CollectionItem, position: Int) = Unit
                override fun onItemToggled(item: CollectionItem, position: Int, checked: Boolean) = Unit
                override fun onItemDismissed(item: CollectionItem, position: Int) = Unit
            },
            null,
            object : ItemTapListener {
                override fun onItemTapped(item: CollectionItem, position: Int) = Unit
            },
            object : RecipeDietTogglesUpdateListener {},
            false,
            null,
            mealPlansHidden
        )
    }

    private fun TopResultsTabletAdapter.types() = (0 until itemCount).map { getItemViewType(it) }

    @Test
    fun sectionsBecomeHeaderAndCardRows() {
        val adapter = adapter(mealPlansHidden = false)

        // The 6 expected rows: one suggestion row, the Recipes header and 2 recipes, no header for
        // the empty Classes section, then the Meal Plans header and 1 meal plan.
        assertEquals(
            listOf(ItemType.DID_YOU_MEAN, ItemType.HEADER, ItemType.RECIPE, ItemType.RECIPE, ItemType.HEADER, ItemType.MEAL_PLAN)
                .map { it.id },
            adapter.types()
        )
        // Position 1, a header, fills the whole row; position 2, a recipe card, shares its row.
        assertEquals(SpanType.SINGLE_ITEM_IN_ROW, adapter.getSpanType(1))
        assertEquals(SpanType.MULTIPLE_ITEMS_IN_ROW, adapter.getSpanType(2))

        // The map is keyed by item id, so "r2" to true marks the second recipe as saved.
        adapter.updateSaveStates(mapOf("r2" to true))
        assertTrue(secondRecipe.isSaved)
    }

    @Test
    fun everyRowBindsInItsLayout() {
        val adapter = adapter(mealPlansHidden = false)
        val parent = FrameLayout(RuntimeEnvironment.getApplication())

        (0 until adapter.itemCount).forEach { position ->
            val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            assertTrue(holder is SearchResultViewHolder)
        }
    }

    @Test
    fun hiddenMealPlansDropTheirSection() {
        // With meal plans hidden, the header and card of that section disappear and 4 rows remain.
        assertEquals(
            listOf(ItemType.DID_YOU_MEAN, ItemType.HEADER, ItemType.RECIPE, ItemType.RECIPE).map { it.id },
            adapter(mealPlansHidden = true).types()
        )
    }
}
