/*
 * Koin definition for the activities-package ConflictAccountViewModel, a different class from the
 * authorization one of the same name.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.activities.conflict.ConflictAccountViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Takes no dependencies or parameters.
 */
internal val ConflictAccountViewModelDefinition: Scope.(DefinitionParameters) -> ConflictAccountViewModel = {
    ConflictAccountViewModel()
}
