/*
 * Koin definition building SavesViewModel with its single dependency resolved by type.
 */
package com.fenbevex.android.foodnetwork.app.di.koin

import com.fenbevex.android.foodnetwork.fragments.home.saves.SavesViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Passed parameters are unused.
 */
internal val SavesViewModelDefinition: Scope.(DefinitionParameters) -> SavesViewModel = {
    SavesViewModel(
        get()
    )
}
