/*
 * Creates meal plan analytics from three scope lookups, the service, persistent data and
 * repository, each resolved by the constructor parameter's type rather than by name.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.mealplanning.MealPlanAnalytics
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MealPlanAnalyticsFactory : ((Scope, DefinitionParameters) -> MealPlanAnalytics) {
    override operator fun invoke(scope: Scope, parameters: DefinitionParameters): MealPlanAnalytics =
        MealPlanAnalytics(
            service = scope.get(),
            persistentData = scope.get(),
            repository = scope.get(),
        )
}
