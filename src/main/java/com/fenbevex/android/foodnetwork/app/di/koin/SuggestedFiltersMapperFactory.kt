/*
 * Supplies a SuggestedFiltersMapper through its no-argument constructor; the mapper takes nothing
 * from the Koin scope or the definition parameters.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.activities.search.ingredient.SuggestedFiltersMapper

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SuggestedFiltersMapperFactory {
    val instance: (scope: Scope, parametersHolder: DefinitionParameters) -> SuggestedFiltersMapper = { scope, parametersHolder
        ->
        SuggestedFiltersMapper()
    }
}
