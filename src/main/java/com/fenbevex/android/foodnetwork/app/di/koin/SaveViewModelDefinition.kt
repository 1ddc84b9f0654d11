package com.fenbevex.android.foodnetwork.app.di.koin

import com.veltavo.fnplus.shared.analytics.features.save.OnboardingSavesAnalytics
import com.fenbevex.android.foodnetwork.activities.onboard.saves.SaveViewModel
import com.fenbevex.android.foodnetwork.repositories.OnBoardingVariantRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SaveViewModelDefinition : Function2<Scope, DefinitionParameters, SaveViewModel> {

    /**
     * Argument order follows the constructor: analytics first, then the repository.
     */
    override fun invoke(scope: Scope, parameterSet: DefinitionParameters) = SaveViewModel(
        scope.get(OnboardingSavesAnalytics::class),
        scope.get(OnBoardingVariantRepository::class)
    )
}
