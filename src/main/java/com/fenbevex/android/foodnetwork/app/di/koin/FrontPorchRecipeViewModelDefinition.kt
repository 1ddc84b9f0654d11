/*
 * Creates the DynamicFrontPorch FrontPorchRecipeViewModel from a RecipeRepository and
 * OnboardingAnalytics looked up in the Koin scope.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.onboarding.OnboardingAnalytics
import com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.DynamicFrontPorch.FrontPorchRecipeViewModel
import com.fenbevex.android.foodnetwork.repositories.RecipeRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FrontPorchRecipeViewModelDefinition : Function2<Scope, DefinitionParameters, FrontPorchRecipeViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FrontPorchRecipeViewModel {
        // The fully qualified name points at the same class the import brings in, and parameters
        // is not read.
        return com.fenbevex.android.foodnetwork.activities.onboard.ABTestVariants.DynamicFrontPorch.FrontPorchRecipeViewModel(
            recipeRepository = scope.get<RecipeRepository>(),
            analyticsManager = scope.get<OnboardingAnalytics>()
        )
    }
}
