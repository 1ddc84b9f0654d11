/*
 * Supplies Koin with a ForgotPasswordViewModel built from two dependencies resolved from the
 * scope.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.authorization.password.forgot.ForgotPasswordViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ForgotPasswordViewModelDefinition : Function2<Scope, DefinitionParameters, ForgotPasswordViewModel> {
    /**
     * The lookups pass no qualifier, so each parameter type must be registered without a qualifier
     * in a definition that this scope can reach.
     */
    override fun invoke(scope: Scope, parameterList: DefinitionParameters): ForgotPasswordViewModel =
        ForgotPasswordViewModel(
            scope.get(),
            scope.get(),
        )
}
