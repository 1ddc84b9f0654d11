/*
 * Creates an IngredientSearchViewModel from three Koin-scoped dependencies: the suggestions
 * repository, IngredientSearchAnalytics and NewRelicReporter.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.reporters.newrelic.NewRelicReporter
import com.veltavo.fnplus.shared.analytics.features.search.IngredientSearchAnalytics
import com.fenbevex.android.foodnetwork.activities.search.ingredient.IngredientSearchViewModel
import com.fenbevex.android.foodnetwork.repositories.IngredientSuggestionsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object IngredientSearchViewModelDefinition : Function2<Scope, DefinitionParameters, IngredientSearchViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IngredientSearchViewModel {
        // Whether this repository instance is shared with IngredientSearchViewModel2 depends on
        // how IngredientSuggestionsRepository is defined in Koin, since this code only asks the
        // scope for it.
        return IngredientSearchViewModel(
            ingredientSearchRepository = scope.get<IngredientSuggestionsRepository>(),
            trackingManager = scope.get<IngredientSearchAnalytics>(),
            newRelicReporter = scope.get<NewRelicReporter>()
        )
    }
}
