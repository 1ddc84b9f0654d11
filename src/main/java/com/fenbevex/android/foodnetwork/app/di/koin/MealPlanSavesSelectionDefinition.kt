/*
 * Koin factory creating a MealPlanSavesSelection with one dependency looked up by its constructor
 * parameter type in the scope passed to invoke.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.activities.mealplan.saves.MealPlanSavesSelection
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MealPlanSavesSelectionDefinition : (Scope, DefinitionParameters) -> MealPlanSavesSelection {
    override fun invoke(scope: Scope, parameterBag: DefinitionParameters) =
        MealPlanSavesSelection(scope.get())
}
