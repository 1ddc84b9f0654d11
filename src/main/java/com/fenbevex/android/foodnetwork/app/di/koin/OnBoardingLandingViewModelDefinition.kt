/*
 * Builds an OnBoardingLandingViewModel for Koin from two dependencies resolved from the scope.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.fragments.saves.OnBoardingLandingViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OnBoardingLandingViewModelDefinition :
    Function2<Scope, DefinitionParameters, OnBoardingLandingViewModel> {
    /**
     * Both arguments are fetched by type, in the order of the constructor's parameter list.
     */
    override fun invoke(scope: Scope, parameterList: DefinitionParameters): OnBoardingLandingViewModel =
        OnBoardingLandingViewModel(scope.get(), scope.get())
}
