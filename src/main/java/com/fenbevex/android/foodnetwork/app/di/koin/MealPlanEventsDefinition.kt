package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.activities.mealplan.MealPlanEvents

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Definition of the MealPlanEvents Koin singleton. Other definitions can be injected with
 * this instance.
 */
internal val MealPlanEventsDefinition: Scope.(DefinitionParameters) -> MealPlanEvents = {
    MealPlanEvents()
}
