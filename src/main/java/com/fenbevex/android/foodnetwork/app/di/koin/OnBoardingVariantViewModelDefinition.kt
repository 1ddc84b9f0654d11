package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.fragments.home.saves.universal.OnBoardingVariantViewModel
import com.fenbevex.android.foodnetwork.repositories.OnBoardingVariantRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OnBoardingVariantViewModelDefinition : Function2<Scope, DefinitionParameters, OnBoardingVariantViewModel> {

    /**
     * SaveViewModelDefinition resolves the same repository type, so both view models see one
     * instance when that type is a single.
     */
    override fun invoke(scope: Scope, parameterSet: DefinitionParameters) = OnBoardingVariantViewModel(
        scope.get(OnBoardingVariantRepository::class)
    )
}
