/*
 * Koin definition that builds BrowseMealPlanViewModel with four scope-resolved dependencies.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.activities.mealplan.browse.BrowseMealPlanViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each get() resolves by the matching constructor parameter's type; passed parameters are unused.
 */
internal val BrowseMealPlanViewModelDefinition: Scope.(DefinitionParameters) -> BrowseMealPlanViewModel = {
    BrowseMealPlanViewModel(
        get(),
        get(),
        get(),
        get()
    )
}
