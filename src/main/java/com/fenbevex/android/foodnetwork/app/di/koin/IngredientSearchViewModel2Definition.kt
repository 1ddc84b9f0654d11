/*
 * Builds IngredientSearchViewModel2 from an IngredientSuggestionsRepository,
 * SearchByIngredientAnalytics and a SuggestedFiltersMapper, each taken from the Koin scope.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.search.SearchByIngredientAnalytics
import com.fenbevex.android.foodnetwork.activities.search.ingredient.IngredientSearchViewModel2
import com.fenbevex.android.foodnetwork.activities.search.ingredient.SuggestedFiltersMapper
import com.fenbevex.android.foodnetwork.repositories.IngredientSuggestionsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object IngredientSearchViewModel2Definition : Function2<Scope, DefinitionParameters, IngredientSearchViewModel2> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IngredientSearchViewModel2 {
        // It asks for the same suggestions repository type as IngredientSearchViewModelDefinition,
        // but swaps NewRelicReporter for the filter mapper and uses a different analytics class.
        // No value from parameters is used.
        return IngredientSearchViewModel2(
            ingredientSearchRepository = scope.get<IngredientSuggestionsRepository>(),
            searchByIngredientLandingTrackingManager = scope.get<SearchByIngredientAnalytics>(),
            ingredientMainCategoryToSuggestedFilterMapper = scope.get<SuggestedFiltersMapper>()
        )
    }
}
