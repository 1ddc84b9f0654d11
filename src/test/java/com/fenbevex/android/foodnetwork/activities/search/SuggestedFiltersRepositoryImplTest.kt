/*
 * Checks SuggestedFiltersRepositoryImpl, the store of server-suggested filters. The first test
 * parses a SuggestedData JSON with Gson and stores it. It then reads the data back through
 * getFilterSuggestion, whose recipe, classes, mealPlan and ingredient lists come from the recipes,
 * classes, meal_plans and ingredients keys. The other tests use string keys. "Recipes" starts
 * empty, "default_sub_ingredient" seeds a default list on first read, and saving under
 * "sub_ingredient" reorders what the default key returns.
 */
package com.fenbevex.android.foodnetwork.activities.search

import com.google.gson.Gson
import com.veltavo.fnplus.shared.network.dto.SuggestedData
import com.veltavo.fnplus.shared.network.dto.SuggestedFilters
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The suggested-filter store that search filters read: what the server suggested, per kind. */
@RunWith(RobolectricTestRunner::class)
class SuggestedFiltersRepositoryImplTest {

    @Test
    fun storedSuggestionsComeBackPerKind() {
        val json = """{"id":"s1","type":"suggestions","filters":{
            "recipes":[{"id":"diet:vegan","name":"vegan"}],
            "classes":[{"id":"skill:knife","name":"knife skills"}],
            "meal_plans":[{"id":"plan:quick","name":"quick"}],
            "ingredients":[{"id":"RECIPE_FIELDED_INGREDIENT_FACET:kale","name":"kale"}]}}"""
        val repository = SuggestedFiltersRepositoryImpl()
        repository.storeSuggestedData(Gson().fromJson(json, SuggestedData::class.java))

        val suggestion = repository.getFilterSuggestion()
        assertEquals(listOf("vegan"), suggestion.recipe.map { it.name })
        assertEquals(listOf("knife skills"), suggestion.classes.map { it.name })
        assertEquals(listOf("quick"), suggestion.mealPlan.map { it.name })
        assertEquals(listOf("kale"), suggestion.ingredient.map { it.name })
    }

    @Test
    fun subIngredientsStartFromTheTwelveDefaultsAndOtherKindsFromNothing() {
        val repository = SuggestedFiltersRepositoryImpl()
        // A kind with nothing stored reads as an empty list, not null.
        assertEquals(emptyList<Any>(), repository.getSuggestedFilters("Recipes"))
        val defaults = repository.getSuggestedFilters("default_sub_ingredient")
        assertEquals(12, defaults.size)
        // The seeded list starts with beef.
        assertEquals("beef", defaults.first().name)
        // Seeding stored them, so a second read gives the same list.
        assertEquals(defaults, repository.getSuggestedFilters("default_sub_ingredient"))
    }

    @Test
    fun savedSubIngredientsGoFirstAndKeepTheOtherDefaults() {
        val repository = SuggestedFiltersRepositoryImpl()
        val defaults = repository.getSuggestedFilters("default_sub_ingredient")
        val kale = SuggestedFilters("RECIPE_FIELDED_INGREDIENT_FACET:kale", "kale")
        // Saves an ingredient outside the defaults together with the third default, egg, in that
        // order.
        repository.saveSuggestedFilters("sub_ingredient", listOf(kale, defaults[2]))

        val names = repository.getSuggestedFilters("default_sub_ingredient").map { it.name }
        // The twelve names are the two saved ones in saved order, then ten of the other defaults,
        // with egg not repeated.
        assertEquals(listOf("kale", "egg", "beef", "rice", "lemon", "turkey", "sausage", "brocoli", "bread", "banana", "peppers", "onions"), names)
    }
}
