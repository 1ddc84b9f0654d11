/*
 * Builds a ShoppingListOnboardingViewModel for Koin from a config provider and a tracking manager
 * resolved in the given scope, without reading the definition parameters.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.fragments.home.shoppinglist.onboarding.ShoppingListOnboardingViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ShoppingListOnboardingViewModelDefinition :
    (Scope, DefinitionParameters) -> ShoppingListOnboardingViewModel {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ShoppingListOnboardingViewModel {
        // Both scope.get() calls infer their types from the named constructor parameters, so their
        // order here does not matter.
        return ShoppingListOnboardingViewModel(
            unifiedConfigProvider = scope.get(),
            shoppingListTrackingManager = scope.get(),
        )
    }
}
