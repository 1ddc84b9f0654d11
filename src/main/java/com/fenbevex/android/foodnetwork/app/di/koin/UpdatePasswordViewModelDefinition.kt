package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.authorization.password.update.UpdatePasswordViewModel
import org.koin.core.parameter.a
import org.koin.core.scope.Scope

/**
 * The single dependency is resolved from the scope by its constructor parameter type.
 */
internal object UpdatePasswordViewModelDefinition : Function2<Scope, a, UpdatePasswordViewModel> {
    override fun invoke(scope: Scope, parameterList: a): UpdatePasswordViewModel =
        UpdatePasswordViewModel(scope.get())
}
