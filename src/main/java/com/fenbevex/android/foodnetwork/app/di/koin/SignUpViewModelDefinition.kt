package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.authorization.signup.SignUpViewModel
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

/**
 * Resolves its three dependencies from the scope; adding a constructor parameter needs another
 * get() here.
 */
internal object SignUpViewModelDefinition : Function2<Scope, a, SignUpViewModel> {
    override fun invoke(scope: Scope, parameterList: a): SignUpViewModel =
        SignUpViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
