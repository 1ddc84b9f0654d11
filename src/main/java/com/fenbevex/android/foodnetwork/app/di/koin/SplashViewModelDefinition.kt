/*
 * Assembles a SplashViewModel from eight dependencies, each resolved from the Koin scope.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.activities.splash.SplashViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SplashViewModelDefinition : Function2<Scope, DefinitionParameters, SplashViewModel> {
    /**
     * The eight type-inferred lookups match the constructor's eight parameters in order, and an
     * unregistered type causes a failure at the moment the ViewModel is requested.
     */
    override fun invoke(scope: Scope, parameterList: DefinitionParameters): SplashViewModel =
        SplashViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
