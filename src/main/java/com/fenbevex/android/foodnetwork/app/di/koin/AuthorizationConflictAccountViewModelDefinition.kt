/*
 * Koin factory lambda that builds the authorization-package ConflictAccountViewModel from the
 * calling scope.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.authorization.conflict.ConflictAccountViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Both arguments are resolved by type; any definition parameters passed in are ignored.
 */
internal val AuthorizationConflictAccountViewModelDefinition: Scope.(DefinitionParameters) -> ConflictAccountViewModel = {
    ConflictAccountViewModel(
        get(),
        get()
    )
}
