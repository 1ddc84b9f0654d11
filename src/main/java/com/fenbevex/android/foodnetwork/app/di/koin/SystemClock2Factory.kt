/*
 * Supplies a SystemClock2 built without arguments; MealPlanRepositoryFactory resolves this type
 * from the scope and passes it to MealPlanRepository.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.network.repositories.mealplan.cacheing.SystemClock2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SystemClock2Factory {
    val instance: (scope: Scope, parametersHolder: DefinitionParameters) -> SystemClock2 = { scope, parametersHolder
        ->
        SystemClock2()
    }
}
