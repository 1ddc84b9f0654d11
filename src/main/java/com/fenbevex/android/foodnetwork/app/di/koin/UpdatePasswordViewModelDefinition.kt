/*
 * Provides an UpdatePasswordViewModel whose single dependency is resolved from the scope by the
 * constructor parameter's type; the definition parameters are never read.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.authorization.password.update.UpdatePasswordViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdatePasswordViewModelDefinition : Function2<Scope, DefinitionParameters, UpdatePasswordViewModel> {
    override fun invoke(scope: Scope, parameterList: DefinitionParameters): UpdatePasswordViewModel =
        UpdatePasswordViewModel(scope.get())
}
