/*
 * Builds a NextUpViewModel for Koin from a live-class flag taken from the definition parameters.
 * Only the analytics manager's own definition receives that flag.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.activities.classes.nextup.NextUpViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NextUpViewModelDefinition : (Scope, DefinitionParameters) -> NextUpViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NextUpViewModel {
        // The first passed parameter must be a Boolean.
        val (isLiveClassParameter: Boolean) = parameters
        // NextUpParametersProvider wraps the flag again with parametersOf, so the analytics
        // manager gets it as its first parameter. The repository is resolved with no parameters.
        return NextUpViewModel(
            nextUpRepository = scope.get(),
            analyticsManager = scope.get(parameters = NextUpParametersProvider(isLiveClassParameter))
        )
    }
}
