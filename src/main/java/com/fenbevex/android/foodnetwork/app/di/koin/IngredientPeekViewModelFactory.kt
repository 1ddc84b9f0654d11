/*
 * Builds the ingredient peek view model from the calling Koin scope, as a function object that can
 * be passed wherever Koin takes a definition lambda.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.details.IngredientPeekAnalytics
import com.fenbevex.android.foodnetwork.adapters.singlerecipe.ingredientpeek.IngredientPeekViewModel
import com.fenbevex.android.foodnetwork.repositories.RecipeRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object IngredientPeekViewModelFactory : (Scope, DefinitionParameters) -> IngredientPeekViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): IngredientPeekViewModel {
        // Injection parameters are ignored, so both arguments come only from the scope.
        return IngredientPeekViewModel(
            scope.get<RecipeRepository>(),
            scope.get<IngredientPeekAnalytics>()
        )
    }
}
