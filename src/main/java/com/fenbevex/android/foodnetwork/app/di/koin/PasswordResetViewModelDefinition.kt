/*
 * Koin definition that builds PasswordResetViewModel from two dependencies resolved by type.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.authorization.password.reset.PasswordResetViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Any definition parameters passed in are ignored.
 */
internal val PasswordResetViewModelDefinition: Scope.(DefinitionParameters) -> PasswordResetViewModel = {
    PasswordResetViewModel(
        get(),
        get()
    )
}
