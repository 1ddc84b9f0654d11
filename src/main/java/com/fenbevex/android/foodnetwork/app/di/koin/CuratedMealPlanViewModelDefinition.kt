/*
 * Koin definition building CuratedMealPlanViewModel from a caller-supplied String plus
 * scope-resolved dependencies.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.repositories.mealplan.MealPlanRepository
import com.fenbevex.android.foodnetwork.activities.mealplan.curated.CuratedMealPlanViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Callers must pass the String as the first definition parameter; the third argument is the
 * repository's myMealPlanChanges member rather than the repository itself.
 */
internal val CuratedMealPlanViewModelDefinition: Scope.(DefinitionParameters) -> CuratedMealPlanViewModel = {
    CuratedMealPlanViewModel(
        it.component1<String>(),
        get(),
        get<MealPlanRepository>().myMealPlanChanges,
        get(),
        get(),
        get()
    )
}
