/*
 * Creates a NutritionViewModel whose only input comes from the parameters passed at the injection
 * site rather than from the scope; no other definition in this package reads those parameters.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.activities.nutrition.NutritionViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NutritionViewModelDefinition : Function2<Scope, DefinitionParameters, NutritionViewModel> {
    // The first definition parameter carries the nutrition data map.
    override fun invoke(scope: Scope, parameterList: DefinitionParameters): NutritionViewModel =
        NutritionViewModel(parameterList.component1())
}
