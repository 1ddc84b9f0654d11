/*
 * Builds an OnboardingViewModel for Koin and resolves its single tracker dependency from the given
 * scope by the constructor parameter's type. The definition parameters are ignored.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.activities.mealplan.onboarding.OnboardingViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OnboardingViewModelDefinition : (Scope, DefinitionParameters) -> OnboardingViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OnboardingViewModel {
        return OnboardingViewModel(
            tracker = scope.get(),
        )
    }
}
