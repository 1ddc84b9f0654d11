package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.authorization.AuthViewModel
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

/**
 * Both dependencies resolve by their inferred constructor parameter types; parameters are unused.
 */
internal object AuthViewModelDefinition : Function2<Scope, a, AuthViewModel> {
    override fun invoke(scope: Scope, parameterList: a): AuthViewModel =
        AuthViewModel(scope.get(), scope.get())
}
