/*
 * Stores suggested search filters in shared preferences as JSON, one entry per type key, and reads
 * them back. Reading "default_sub_ingredient" when nothing is stored seeds and saves a fixed list
 * of twelve ingredients, so a read can also write. A save under "sub_ingredient" is merged into
 * that default list, newest first and capped at 12, and then stored under
 * "default_sub_ingredient". storeSuggestedData writes a whole server response, and
 * getFilterSuggestion reads the same four keys back.
 */
package com.fenbevex.android.foodnetwork.activities.search

import com.veltavo.fnplus.shared.network.dto.FilterSuggestion
import com.veltavo.fnplus.shared.network.dto.SuggestedData
import com.veltavo.fnplus.shared.network.dto.SuggestedFilters
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import java.lang.reflect.Type
import org.koin.java.KoinJavaComponent

class SuggestedFiltersRepositoryImpl : SuggestedFiltersRepository {
    /**
     * Resolved lazily from Koin on first use; the type string passed to each method is the
     * preference key.
     */
    val preferencesUtils: SharedPreferencesUtils by KoinJavaComponent.inject(SharedPreferencesUtils::class.java)

    override fun getSuggestedFilters(type: String): MutableList<SuggestedFilters> {
        type.let {
            val filters = preferencesUtils.getString(type)
            // A null or empty stored string counts as nothing saved; a stored "[]" is not empty
            // and parses to an empty list.
            if (filters.isNullOrEmpty()) {
                if (type == "default_sub_ingredient") {
                    val defaultFilters = defaultSubIngredients()
                    saveSuggestedFilters("default_sub_ingredient", defaultFilters)
                    return defaultFilters
                } else {
                    return mutableListOf()
                }
            }
            // TypeToken keeps the List<SuggestedFilters> element type, which Gson needs in order
            // to build SuggestedFilters objects.
            val filtersListType: Type = object : TypeToken<List<SuggestedFilters>>() {}.type
            return Gson().fromJson(filters, filtersListType)
        }
    }

    override fun saveSuggestedFilters(type: String, list: List<SuggestedFilters>) {
        // The merge saves under "default_sub_ingredient", not "sub_ingredient", so this branch
        // does not call itself again.
        if (type == "sub_ingredient") {
            mergeSubIngredients(
                getSuggestedFilters("default_sub_ingredient"),
                list
            )
        } else {
            val gson = Gson()
            preferencesUtils.putString(type, gson.toJson(list))
        }
    }

    fun defaultSubIngredients(): MutableList<SuggestedFilters> {
        val type: Type = object : TypeToken<List<SuggestedFilters>>() {}.type
        val jsonParam = "[{ \"name\": \"beef\", \"id\": \"RECIPE_FIELDED_INGREDIENT_FACET:beef\" }, { \"name\": \"rice\", \"id\": \"RECIPE_FIELDED_INGREDIENT_FACET:rice\" }, { \"name\": \"egg\", \"id\": \"RECIPE_FIELDED_INGREDIENT_FACET:egg\" }, { \"name\": \"lemon\", \"id\": \"RECIPE_FIELDED_INGREDIENT_FACET:lemon\" }, { \"name\": \"turkey\", \"id\": \"RECIPE_FIELDED_INGREDIENT_FACET:turkey\" }, { \"name\": \"sausage\", \"id\": \"RECIPE_FIELDED_INGREDIENT_FACET:sausage\" }, { \"name\": \"brocoli\", \"id\": \"RECIPE_FIELDED_INGREDIENT_FACET:brocoli\" }, { \"name\": \"bread\", \"id\": \"RECIPE_FIELDED_INGREDIENT_FACET:bread\" }, { \"name\": \"banana\", \"id\": \"RECIPE_FIELDED_INGREDIENT_FACET:banana\" }, { \"name\": \"peppers\", \"id\": \"RECIPE_FIELDED_INGREDIENT_FACET:peppers\" }, { \"name\": \"onions\", \"id\": \"RECIPE_FIELDED_INGREDIENT_FACET:onions\" }, { \"name\": \"beans\", \"id\": \"RECIPE_FIELDED_INGREDIENT_FACET:beans\" }]"
        val output: MutableList<SuggestedFilters> = Gson().fromJson(jsonParam, type)
        return output
    }

    fun mergeSubIngredients(
        defaultSubIngredients: MutableList<SuggestedFilters>,
        filters: List<SuggestedFilters>
    ) {
        val maxSize = 12

        if (defaultSubIngredients.isNotEmpty()) {
            // Removes every entry equal to one in filters, then puts filters at the front,
            // newest first.
            defaultSubIngredients.removeAll(filters.toSet())
            defaultSubIngredients.addAll(0, filters.toList())
            // Example: with the 12 defaults and filters [egg, kale], where egg equals a stored
            // entry, removeAll leaves 11, addAll gives 13, and the last entry, beans, is cut.
            if (defaultSubIngredients.size > maxSize) {
                defaultSubIngredients.subList(maxSize, defaultSubIngredients.size).clear()
            }
            saveSuggestedFilters("default_sub_ingredient", defaultSubIngredients)
        } else {
            // When the stored list is empty, the filters are saved as given, without the 12-entry
            // cap.
            defaultSubIngredients.addAll(filters.toList())
            saveSuggestedFilters("default_sub_ingredient", defaultSubIngredients)
        }
    }

    fun getFilterSuggestion(): FilterSuggestion {
        // Reading "default_sub_ingredient" here may seed and save the defaults as a side effect.
        return FilterSuggestion(getSuggestedFilters("Recipes"), getSuggestedFilters("Classes"), getSuggestedFilters("Meal Plans"), getSuggestedFilters("default_sub_ingredient"))
    }

    fun storeSuggestedData(response: SuggestedData) {
        saveSuggestedFilters("Recipes", response.filters.recipe)
        saveSuggestedFilters("Classes", response.filters.classes)
        saveSuggestedFilters("Meal Plans", response.filters.mealPlan)
        // Ingredients go straight to the default key and replace the list, rather than being
        // merged as a "sub_ingredient" save would be.
        saveSuggestedFilters("default_sub_ingredient", response.filters.ingredient)
    }
}
