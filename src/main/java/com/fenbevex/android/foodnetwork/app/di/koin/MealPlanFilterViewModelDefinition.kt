package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.mealplanning.MealPlanAnalytics
import com.veltavo.fnplus.shared.network.repositories.mealplan.BrowseMealPlanRepository
import com.fenbevex.android.foodnetwork.activities.mealplan.filteredmealplan.MealPlanFilterViewModel
import com.fenbevex.android.foodnetwork.activities.mealplan.MealPlanEvents

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MealPlanFilterViewModelDefinition : Function2<Scope, DefinitionParameters, MealPlanFilterViewModel> {

    /**
     * MealPlanEvents is also resolved in MyMealPlanViewModelDefinition, so both view models share
     * it when it is registered as a single or scoped instance.
     */
    override fun invoke(scope: Scope, parameterSet: DefinitionParameters) = MealPlanFilterViewModel(
        scope.get(BrowseMealPlanRepository::class),
        scope.get(MealPlanEvents::class),
        scope.get(MealPlanAnalytics::class)
    )
}
