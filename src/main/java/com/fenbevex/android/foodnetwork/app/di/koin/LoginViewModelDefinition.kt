/*
 * Wires a LoginViewModel for Koin, taking all three of its dependencies from the scope.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.authorization.login.LoginViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginViewModelDefinition : Function2<Scope, DefinitionParameters, LoginViewModel> {
    /**
     * Each get() is an independent lookup, typed by the corresponding constructor parameter in
     * declaration order.
     */
    override fun invoke(scope: Scope, parameterList: DefinitionParameters): LoginViewModel = LoginViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
    )
}
