/*
 * Creates an AuthViewModel whenever Koin asks for one, resolving its two constructor dependencies
 * from the scope by type; resolution fails if either type is not registered.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.authorization.AuthViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthViewModelDefinition : Function2<Scope, DefinitionParameters, AuthViewModel> {
    override fun invoke(scope: Scope, parameterList: DefinitionParameters): AuthViewModel =
        AuthViewModel(scope.get(), scope.get())
}
