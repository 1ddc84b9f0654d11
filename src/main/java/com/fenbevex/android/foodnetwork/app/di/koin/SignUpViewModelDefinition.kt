/*
 * Produces a SignUpViewModel from three dependencies resolved in the given Koin scope.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.authorization.signup.SignUpViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SignUpViewModelDefinition : Function2<Scope, DefinitionParameters, SignUpViewModel> {
    /**
     * Each argument is looked up by the type of its constructor parameter, in declaration order.
     */
    override fun invoke(scope: Scope, parameterList: DefinitionParameters): SignUpViewModel =
        SignUpViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
