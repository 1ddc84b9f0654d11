package com.fenbevex.android.foodnetwork.activities.search.ingredient

import com.fenbevex.android.foodnetwork.activities.search.LoopbackSearch
import com.veltavo.fnplus.shared.network.dto.Filter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Ingredient search: the ingredients suggested alongside the chosen ones come from the config's
 * suggestion address on loopback, with the count of recipes holding all chosen ingredients; with
 * nothing chosen the count shown is 0.
 */
@RunWith(RobolectricTestRunner::class)
class IngredientSearchJobTest {

    @get:Rule
    val loopback = LoopbackSearch()

    @Test
    fun chosenIngredientsBringTheOthersAndTheRecipeCount() {
        val model = loopback.koin<IngredientSearchViewModel>()
        model.getSuggestedFilters().observeForever { }
        model.getResultCount().observeForever { }

        model.fetchSuggestions(null)
        loopback.idle()
        val all = model.getSuggestedFilters().value!!
        assertTrue("no ingredient suggested", all.isNotEmpty())
        assertEquals(0, model.getResultCount().value)

        val chosen = all.first()
        model.fetchSuggestions(listOf(Filter(chosen.id, chosen.name, 0)))
        loopback.idle()
        val others = model.getSuggestedFilters().value!!
        assertFalse("the chosen ingredient is suggested again", others.any { it.id == chosen.id })
        assertEquals(chosen.count, model.getResultCount().value)
        assertEquals(false, model.getErrorState().value)
    }
}
