package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.activities.mealplan.MealPlanViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Definition of the MealPlanViewModel.
 * Uses the following as dependencies:
 *  SharedPreferencesUtils
 *  MealPlanEvents
 *  MealPlanAnalytics
 *  MealPlanRepository
 */
internal val MealPlanViewModelDefinition: Scope.(DefinitionParameters) -> MealPlanViewModel = {
    MealPlanViewModel(
        get(),
        get(),
        get(),
        get()
    )
}
