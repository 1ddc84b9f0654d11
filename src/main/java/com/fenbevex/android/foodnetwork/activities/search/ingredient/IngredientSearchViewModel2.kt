/*
 * Builds the state for the ingredient-search landing screen: a fixed list of six main ingredients
 * and a sub-ingredient list read back from suggested-filter storage, each exposed as LiveData. The
 * constructor calls loadMainIngredients, then loadDefaultSubIngredients, then logs a page-load
 * event. loadMainIngredients also writes the main list to storage under "main_ingredient_list"
 * through the injected mapper. The default sub-ingredients come from "default_sub_ingredient", a
 * key this class reads but never writes. selectIngredient and deselectIngredient only send
 * analytics events.
 */
package com.fenbevex.android.foodnetwork.activities.search.ingredient

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.features.search.SearchByIngredientAnalytics
import com.veltavo.fnplus.shared.network.dto.SubIngredientCategoriesResponse
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.activities.search.SuggestedFiltersRepositoryImpl
import com.fenbevex.android.foodnetwork.repositories.IngredientSuggestionsRepository
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel

class IngredientSearchViewModel2(
    ingredientSearchRepository: IngredientSuggestionsRepository,
    private val searchByIngredientLandingTrackingManager: SearchByIngredientAnalytics,
    private val ingredientMainCategoryToSuggestedFilterMapper: SuggestedFiltersMapper
) : BaseViewModel() {

    /**
     * Only getSubIngredientCategories sets this, so it holds no value at all while stored defaults
     * are empty.
     */
    private val mutableSubIngredientCategories =
        MutableLiveData<SubIngredientCategoriesResponse>()
    val subIngredientCategories: LiveData<SubIngredientCategoriesResponse> = mutableSubIngredientCategories
    private val mutableMainIngredientCategories = MutableLiveData<List<IngredientMainCategory>>()
    val mainIngredientCategories: LiveData<List<IngredientMainCategory>> =
        mutableMainIngredientCategories

    /**
     * Created here rather than passed in, and both load methods read and write through this one
     * instance.
     */
    private val searchStorage = SuggestedFiltersRepositoryImpl()

    /**
     * Main ingredients are loaded and saved before the defaults are read, and tracking fires once
     * per view model.
     */
    init {
        loadMainIngredients()
        loadDefaultSubIngredients()
        searchByIngredientLandingTrackingManager.trackSearchByIngredientPageLoad()
    }

    fun loadDefaultSubIngredients() {
        // An empty result leaves the LiveData unset instead of posting an empty list, so observers
        // see nothing in that case.
        if (searchStorage.getSuggestedFilters("default_sub_ingredient").isNotEmpty()) {
            getSubIngredientCategories(
                SuggestedFilterMapper().mapToCategories(searchStorage.getSuggestedFilters("default_sub_ingredient"))
            )
        }
    }

    private fun getSubIngredientCategories(categories: List<SubIngredientCategoriesResponse.Category>) {
        // Only the categories carry data; the two strings are blank and the third field is null.
        mutableSubIngredientCategories.value = SubIngredientCategoriesResponse("", "", null, categories)
    }

    fun loadMainIngredients() {
        // Each id pairs a fixed facet prefix with the ingredient after a colon, and list order is
        // kept unchanged into both storage and LiveData.
        val mainIngredientList = ArrayList<IngredientMainCategory>().apply {
            add(
                IngredientMainCategory(
                    id = "RECIPE_FIELDED_INGREDIENT_FACET:chicken",
                    name = "Chicken",
                    drawableId = R.drawable.ic_ingredient_chicken
                )
            )
            add(
                IngredientMainCategory(
                    id = "RECIPE_FIELDED_INGREDIENT_FACET:shrimp",
                    name = "Shrimp",
                    drawableId = R.drawable.ic_ingredient_shrimp
                )
            )
            add(
                IngredientMainCategory(
                    id = "RECIPE_FIELDED_INGREDIENT_FACET:pasta",
                    name = "Pasta",
                    drawableId = R.drawable.ingredient_pasta
                )
            )
            add(
                IngredientMainCategory(
                    id = "RECIPE_FIELDED_INGREDIENT_FACET:salmon",
                    name = "Salmon",
                    drawableId = R.drawable.ic_ingredient_salmon
                )
            )
            add(
                IngredientMainCategory(
                    id = "RECIPE_FIELDED_INGREDIENT_FACET:potatoes",
                    name = "Potatoes",
                    drawableId = R.drawable.ic_ingredient_potatoes
                )
            )
            add(
                IngredientMainCategory(
                    id = "RECIPE_FIELDED_INGREDIENT_FACET:pork",
                    name = "Pork",
                    drawableId = R.drawable.ingredient_pork
                )
            )
        }

        // Storage is written before the LiveData is set, so observers notified by the next line
        // can already read the saved list.
        searchStorage.saveSuggestedFilters(
            "main_ingredient_list",
            ingredientMainCategoryToSuggestedFilterMapper.mapToSuggestedFilters(mainIngredientList)
        )

        mutableMainIngredientCategories.value = mainIngredientList
    }

    /**
     * Only reports analytics; no selection state is kept here or in deselectIngredient.
     */
    fun selectIngredient(ingredientName: String) {
        searchByIngredientLandingTrackingManager.trackFeaturedIngredientTap(ingredientName)
    }

    fun deselectIngredient(ingredientName: String) {
        searchByIngredientLandingTrackingManager.trackStandardIngredientTap(ingredientName)
    }
}
