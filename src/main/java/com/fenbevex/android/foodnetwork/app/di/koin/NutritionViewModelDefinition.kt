package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.activities.nutrition.NutritionViewModel
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

/**
 * Unlike the other definitions, this view model is built from a definition parameter, not the
 * scope.
 */
internal object NutritionViewModelDefinition : Function2<Scope, a, NutritionViewModel> {
    // The first definition parameter carries the nutrition data map.
    override fun invoke(scope: Scope, parameterList: a): NutritionViewModel =
        NutritionViewModel(parameterList.component1())
}
